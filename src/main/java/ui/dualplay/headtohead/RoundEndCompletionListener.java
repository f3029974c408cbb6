/*
 * Completion callback that only calls prepareRound(). Unlike the other completion listeners here,
 * it neither releases the player nor shows a question.
 */
package ui.dualplay.headtohead;

import android.media.MediaPlayer;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class RoundEndCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) { activity.prepareRound(); }
    public RoundEndCompletionListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
