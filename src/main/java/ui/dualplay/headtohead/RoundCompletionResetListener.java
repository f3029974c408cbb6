/*
 * Media completion callback with the same steps as RoundCompletionListener: the player is released
 * first, then the next question is animated in and shown.
 */
package ui.dualplay.headtohead;

import android.media.MediaPlayer;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class RoundCompletionResetListener implements MediaPlayer.OnCompletionListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.releaseMediaPlayer();
        activity.animateQuestionIn();
        activity.showNextQuestion();
    }
    public RoundCompletionResetListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
