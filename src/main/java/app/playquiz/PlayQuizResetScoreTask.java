package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Resets the stored quiz state to zero, then opens the result screen and shows the interstitial ad.
 */
public final class PlayQuizResetScoreTask implements Runnable {
    public final PlayQuizActivity activity;

    public PlayQuizResetScoreTask(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Zeros out the four user-state fields
     */
    @Override
    public void run() {
        // The correct-answer count is written straight to the prefs under the "QuizCorrectAns"
        // key.
        activity.appSharedPref.preferences.putInt("QuizCorrectAns", 0);
        activity.appSharedPref.setRemainingTime(0);
        activity.appSharedPref.setLevel(0);
        activity.appSharedPref.setPoint(0);
        // The result screen opens only after every stored value has been zeroed.
        activity.openResultScreen();
        activity.showInterstitialAd(kotlin.Unit.INSTANCE);
    }
}
