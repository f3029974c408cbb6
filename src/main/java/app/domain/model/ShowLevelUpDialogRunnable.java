/*
 * Builds and shows the level-up dialog on DualQuizResultActivity, using the points and level read
 * from the activity's AppSharedPref. It returns early if the activity is finishing or destroyed.
 * Otherwise it inflates dialog_level_up over a transparent window background, writes a sentence
 * with both numbers into labelLevelProgress, and wires the close button to
 * DismissDialogClickListener. ShowCongratsRunnable posts it 4 seconds after the congrats view
 * appears.
 */
package app.domain.model;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;
import com.liilab.gk_quiz.R;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLevelUpDialogRunnable implements Runnable {

    public final DualQuizResultActivity activity;


    public ShowLevelUpDialogRunnable(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void run() {
        DualQuizResultActivity dualQuizResultActivity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        Intrinsics.checkNotNullParameter(dualQuizResultActivity, "this$0");
        // A result screen closed before the delay ran has no window left to show a dialog on.
        if (dualQuizResultActivity.isFinishing() || dualQuizResultActivity.isDestroyed()) {
            return;
        }
        AppSharedPref appSharedPref = dualQuizResultActivity.appSharedPref;
        // An unset late-initialized property throws here, so no dialog is built.
        if (appSharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        // Points are read under the "Point" key, with 0 passed as the fallback.
        int points = appSharedPref.preferences.getInt("Point", 0);
        AppSharedPref appSharedPref2 = dualQuizResultActivity.appSharedPref;
        // The property is read and checked again before the level is taken; if it is null, control
        // falls to the throw at the end of the method.
        if (appSharedPref2 != null) {
            int level = appSharedPref2.getLevel();
            // The dialog is tied to the activity, so it can only be shown while that activity
            // still has a window, which the early return above makes sure of.
            Dialog dialog = new Dialog(dualQuizResultActivity);
            dialog.setContentView(R.layout.dialog_level_up);
            Window window = dialog.getWindow();
            if (window != null) {
                // getWindow can return null, so the check comes first. A transparent background
                // lets the layout's own shape show instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            View findViewById = dialog.findViewById(R.id.closeButton);
            // Throws with this message if the layout has no closeButton, so a missing id fails
            // here and not at the cast.
            Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.closeButton)");
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
            // For example, with 120 points stored and level 3 the label reads "You've Reached 120
            // points and your are now a level 3 player".
            View findViewById2 = dialog.findViewById(R.id.labelLevelProgress);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.labelLevelProgress)");
            ((TextView) findViewById2).setText("You've Reached " + points + " points and your are now a level " + level + " player");
            constraintLayout.setOnClickListener(new DismissDialogClickListener(dialog));
            // show is called last, once content, text and the close handler are all in place.
            dialog.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
        throw null;
    }
}
