package app.playquiz;

import android.media.MediaPlayer;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Moves {@link PlayQuizActivity} to the next question once playback completes.
 */
public final class PlayQuizCorrectSoundListener implements MediaPlayer.OnCompletionListener {
    /**
     * The completed player mp is never read. What gets released is left to
     * activity.releaseMediaPlayer, and the three calls keep this order.
     */
    public final PlayQuizActivity activity;

    public PlayQuizCorrectSoundListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Performs three operations in sequence:
     *
     * <ol>
     *   <li>cleanup player
     *   <li>show new animations
     *   <li>show next question from quiz
     * </ol>
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases first so the next question does not start while the old player still holds
        // resources.
        activity.releaseMediaPlayer();
        activity.setupAnimations();
        // Runs after the animations are set up, so the new question gets them.
        activity.showNextQuestion();
    }
}
