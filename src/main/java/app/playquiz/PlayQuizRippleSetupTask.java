package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.liilab.gk_quiz.R;

/**
 * Configures the ripple view of {@link PlayQuizActivity}.
 */
public final class PlayQuizRippleSetupTask implements Runnable {
    public final PlayQuizActivity activity;

    public PlayQuizRippleSetupTask(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the neccessary ripple effects and sets the attributes to their values to show color transition, 3 ripple shapes, a 2 seconds ripple animation
     */
    @Override
    public void run() {
        activity.ripple.setEnableStrokeStyle(true);
        // The duration is in milliseconds, so 2000 is two seconds.
        activity.ripple.setRippleDuration(2000);
        activity.ripple.setEnableColorTransition(true);
        activity.ripple.setRippleColor(R.color.colorPrimary);
        // Three rings are drawn because single-ripple mode is switched off below.
        activity.ripple.setRippleCount(3);
        activity.ripple.setEnableSingleRipple(false);
    }
}
