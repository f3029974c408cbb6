/*
 * Completion callback that calls the activity's playCountdownSound every time playback finishes.
 * The finished MediaPlayer passed in is ignored, so it does not matter which player reports
 * completion.
 */
package app.playquiz;

import android.media.MediaPlayer;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Plays the countdown sound of {@link PlayQuizActivity} once playback completes.
 */
public final class PlayQuizCountdownSoundListener implements MediaPlayer.OnCompletionListener {
    public final PlayQuizActivity activity;

    public PlayQuizCountdownSoundListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playCountdownSound();
    }
}
