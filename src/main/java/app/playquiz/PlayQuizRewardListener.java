package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Passed when the rewarded ad is shown; the earned reward gives the lives back.
 */
public final class PlayQuizRewardListener implements OnUserEarnedRewardListener {
    public final PlayQuizActivity activity;

    public PlayQuizRewardListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /** The reward gives the lives back; closing the ad then continues the quiz (once per quiz). */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Lives reset to exactly 3 whatever the reward's amount or type; rewardItem is not read.
        activity.setLifeLeft(3);
        activity.setContinueAfterAd(true);
        activity.setShowLifeDialog(false);
    }
}
