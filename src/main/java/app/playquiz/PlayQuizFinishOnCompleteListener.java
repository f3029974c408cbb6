package app.playquiz;

import android.media.MediaPlayer;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Plays the countdown sound of {@link PlayQuizActivity} once playback completes.
 */
public final class PlayQuizFinishOnCompleteListener implements MediaPlayer.OnCompletionListener {
    public final PlayQuizActivity activity;

    public PlayQuizFinishOnCompleteListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Reacts only to completion; the finished player is neither released nor reused here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playCountdownSound();
    }
}
