/*
 * Deferred task that shows a level-up dialog over the result activity. When run, it returns early
 * if the activity is finishing or destroyed. Otherwise it reads the stored point total and current
 * level from the activity's AppSharedPref and inflates dialog_level_up with a transparent window
 * background. It writes both numbers into the progress label and wires the close button to a
 * DismissDialogListener. An unassigned appSharedPref makes it throw after the lifecycle check.
 */
package app.answersheet.adapter;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.e.quizapp.ui.quizResult.QuizResultActivity;
import com.liilab.gk_quiz.R;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class LevelUpDialogRunnable implements Runnable {
    public final QuizResultActivity activity;

    public LevelUpDialogRunnable(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void run() {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // A result screen closed before the delay ran has no window left to show a dialog on.
        if (activity2.isFinishing() || activity2.isDestroyed()) {
            return;
        }
        AppSharedPref appSharedPref = activity2.appSharedPref;
        if (appSharedPref != null) {
            // The raw "Point" preference is read directly and defaults to 0 if it was never
            // written.
            int points = appSharedPref.preferences.getInt("Point", 0);
            AppSharedPref appSharedPref2 = activity2.appSharedPref;
            if (appSharedPref2 != null) {
                int level = appSharedPref2.getLevel();
                Dialog dialog = new Dialog(activity2);
                dialog.setContentView(R.layout.dialog_level_up);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Replacing the default window background means only what the inflated layout
                    // draws is visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                View findViewById = dialog.findViewById(R.id.closeButton);
                // A layout without this id fails here with a NullPointerException rather than
                // later on use.
                Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.closeButton)");
                View findViewById2 = dialog.findViewById(R.id.labelLevelProgress);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.labelLevelProgress)");
                ((TextView) findViewById2).setText("You've Reached " + points + " points and your are now a level " + level + " player");
                findViewById.setOnClickListener(new DismissDialogListener(dialog));
                dialog.show();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
        throw null;
    }
}
