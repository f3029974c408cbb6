/*
 * Dismisses the dialog it was built with; ShowLevelUpDialogRunnable attaches it to the close
 * button of the level-up dialog.
 */
package app.domain.model;

import android.app.Dialog;
import android.view.View;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {


    public final Dialog dialog;
    
    public DismissDialogClickListener(Dialog dialog) {

        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultValue = DualQuizResultActivity.defaultValue;
        // Throws if the stored dialog is null, before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
