/*
 * Completion callback for a round sound. It frees the media player, then animates the next
 * question in and shows it, so the next question follows the sound.
 */
package ui.dualplay.headtohead;

import android.media.MediaPlayer;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class RoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.releaseMediaPlayer();
        activity.animateQuestionIn();
        activity.showNextQuestion();
    }
    public RoundCompletionListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
