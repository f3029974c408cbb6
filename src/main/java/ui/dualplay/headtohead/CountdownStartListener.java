/*
 * Runs when the countdown sound finishes. It frees the player, prepares the round, then starts a
 * QuestionCountdownTimer for getCountDownMillis() and stores what start() returns in
 * questionTimer.
 */
package ui.dualplay.headtohead;

import android.media.MediaPlayer;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class CountdownStartListener implements MediaPlayer.OnCompletionListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.releaseMediaPlayer();
        activity.prepareRound();
        long timeLeft = activity.getCountDownMillis();
        activity.questionTimer = new QuestionCountdownTimer(activity, timeLeft).start();
    }
    public CountdownStartListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
