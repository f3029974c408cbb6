package app.domain.model;

import com.airbnb.lottie.LottieAnimationView;
import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;
import com.liilab.gk_quiz.R;

import d.b.c.l_2;

import j.h.b.j_2;

/**
 * Hides the congrats animation with GONE (8).
 */
public final class HideCongratsRunnable implements Runnable {

    public final DualQuizResultActivity activity;
    
    public HideCongratsRunnable(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void run() {
        l_2 activity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        // Throws if the captured activity is null.
        j_2.e(activity, "this$0");
        ((LottieAnimationView) activity.findViewById(R.id.congrats)).setVisibility(8);
    }
}
