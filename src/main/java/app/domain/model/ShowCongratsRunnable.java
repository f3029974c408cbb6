/*
 * Shows the congrats view and schedules two follow-ups on the main looper when the stored level is
 * not 0. ShowLevelUpDialogRunnable runs after 4 seconds and HideCongratsRunnable after 8, so the
 * dialog opens while the banner is still on screen.
 */
package app.domain.model;

import android.view.View;
import android.os.Handler;
import android.os.Looper;

import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;
import com.liilab.gk_quiz.R;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCongratsRunnable implements Runnable {

    public final DualQuizResultActivity activity;
    
    public ShowCongratsRunnable(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void run() {
        DualQuizResultActivity dualQuizResultActivity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        Intrinsics.checkNotNullParameter(dualQuizResultActivity, "this$0");
        AppSharedPref appSharedPref = dualQuizResultActivity.appSharedPref;
        // appSharedPref is a late-initialized property. Reading it before it is set throws
        // UninitializedPropertyAccessException here instead of failing later.
        if (appSharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;

        } else if (appSharedPref.getLevel() != 0) {
            // Reached only for a level other than 0; with level 0 nothing is shown and nothing is
            // scheduled.
            dualQuizResultActivity.findViewById(R.id.congrats).setVisibility(View.VISIBLE);
            // Each post uses a new Handler on the main looper, so both runnables run on the UI
            // thread. The delays are in milliseconds.
            new Handler(Looper.getMainLooper()).postDelayed(new HideCongratsRunnable(dualQuizResultActivity), 8000);
            new Handler(Looper.getMainLooper()).postDelayed(new ShowLevelUpDialogRunnable(dualQuizResultActivity), 4000);
        }
    }
}
