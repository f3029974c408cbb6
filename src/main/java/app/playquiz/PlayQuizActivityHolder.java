package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Only holds the activity and is passed when the rewarded ad is shown.
 */
public final class PlayQuizActivityHolder implements OnUserEarnedRewardListener {
    public final PlayQuizActivity activity;

    public PlayQuizActivityHolder(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /** The reward gives the lives back; closing the ad then continues the quiz (once per quiz). */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        activity.setLifeLeft(3);
        activity.setContinueAfterAd(true);
        activity.setShowLifeDialog(false);
    }
}
