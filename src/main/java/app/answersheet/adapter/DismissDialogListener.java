/*
 * Click listener that dismisses the dialog it was built with; LevelUpDialogRunnable attaches it to
 * the level-up dialog's close button.
 */
package app.answersheet.adapter;

import android.app.Dialog;
import android.view.View;

import com.e.quizapp.ui.quizResult.QuizResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        // The dialog is held by reference, so dismissing acts on the same instance that was shown.
        dialog2.dismiss();
    }
}
