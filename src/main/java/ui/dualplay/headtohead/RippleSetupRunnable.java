/*
 * Configures the head-to-head ripple animation when run: stroke style, a duration of 3000, the
 * cat_color colour, and three ripples instead of a single one. It reads activity.ripple, so it
 * must run after that view is assigned.
 */
package ui.dualplay.headtohead;

import androidx.core.content.ContextCompat;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.liilab.gk_quiz.R;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

public final class RippleSetupRunnable implements Runnable {
    public final HeadToHeadActivity activity;

    public RippleSetupRunnable(HeadToHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HeadToHeadActivity activity = this.activity;
        ShapeRipple ripple = activity.ripple;
        ripple.setEnableStrokeStyle(true);
        activity.ripple.setRippleDuration(3000);
        activity.ripple.setRippleColor(ContextCompat.getColor(activity, R.color.cat_color));
        activity.ripple.setRippleCount(3);
        activity.ripple.setEnableSingleRipple(false);
    }
}
