package app.playquiz;

import android.media.MediaPlayer;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Moves {@link PlayQuizActivity} to the next question once playback completes.
 */
public final class PlayQuizWrongSoundListener implements MediaPlayer.OnCompletionListener {
    public final PlayQuizActivity activity;

    /**
     * The activity is held for the listener's lifetime; the completed player passed as mp is not
     * used.
     */
    public PlayQuizWrongSoundListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Same order as the correct-sound listener: release, then animations, then the next question.
        activity.releaseMediaPlayer();
        activity.setupAnimations();
        activity.showNextQuestion();
    }
}
