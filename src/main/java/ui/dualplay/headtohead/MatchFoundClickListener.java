/*
 * Leaves the match-found panel and starts the head-to-head match when clicked. It hides the panel,
 * restores the white background, shows the app bar, sets the status bar colour and starts a
 * countdown from the activity's remaining time.
 */
package ui.dualplay.headtohead;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.liilab.gk_quiz.R;

public final class MatchFoundClickListener implements View.OnClickListener {
    public final HeadToHeadActivity activity;

    public MatchFoundClickListener(HeadToHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HeadToHeadActivity activity = this.activity;
        activity.findViewById(R.id.contentMatchFound).setVisibility(View.GONE);
        activity.findViewById(R.id.headToHeadRootLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        activity.findViewById(R.id.dualAppBarLayout).setVisibility(View.VISIBLE);
        activity.setStatusBarColor(R.color.headToHead);
        long remainingTime = activity.remainingTime;
        // The started timer is kept in questionTimer, and the match is flagged as running only
        // after the timer has started.
        activity.questionTimer = new MatchStartCountdownTimer(activity, remainingTime).start();
        activity.isMatchRunning = true;
    }
}
