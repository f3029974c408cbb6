package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Sets up the animations of {@link PlayQuizActivity} and shows its next question.
 */
public final class PlayQuizRefreshTask implements Runnable {
    public final PlayQuizActivity activity;

    public PlayQuizRefreshTask(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Performing sequential actions when question if refreshed
     */
    @Override
    public void run() {
        // Animations are set up first so the question shown next uses them.
        activity.setupAnimations();
        activity.showNextQuestion();
    }
}
