package app.domain.model;

import com.airbnb.lottie.LottieAnimationView;
import com.e.quizapp.ui.dualPlay.DualQuizResultActivity;
import com.liilab.gk_quiz.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the congrats animation with GONE (8).
 */
public final class HideCongratsRunnable implements Runnable {

    public final DualQuizResultActivity activity;
    
    public HideCongratsRunnable(DualQuizResultActivity dualQuizResultActivity) {

        this.activity = dualQuizResultActivity;
    }

    public final void run() {
        AppCompatActivity activity = this.activity;
        int defaultValue = DualQuizResultActivity.defaultValue;
        // Throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LottieAnimationView) activity.findViewById(R.id.congrats)).setVisibility(8);
    }
}
