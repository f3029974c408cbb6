package app.playquiz;

import android.media.MediaPlayer;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Starts the quiz timer of {@link PlayQuizActivity} once playback completes.
 */
public final class PlayQuizStartTimerListener implements MediaPlayer.OnCompletionListener {
    public final PlayQuizActivity activity;

    public PlayQuizStartTimerListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Performs three sequential actions after mediaPlayer finishes:
     *
     * <ol>
     *   <li>releases media player resources
     *   <li>plays countdown sound
     *   <li>starts timer
     * </ol>
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Frees the finished player before the next sound is started.
        activity.releaseMediaPlayer();
        activity.playCountdownSound();
        PlayQuizActivity timerActivity = activity;
        // The timer is started with the activity's quizTimeMillis and kept in prepareTimer.
        timerActivity.setQuestionTimer(new LabelCountDownTimer(timerActivity, timerActivity.getQuizTimeMillis()).start());
    }
}
