package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Sets up the animations of {@link PlayQuizActivity} and shows its next question.
 */
public final class PlayQuizRefreshRunnable implements Runnable {
    public final PlayQuizActivity activity;

    public PlayQuizRefreshRunnable(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes question data
     */
    @Override
    public void run() {
        // Same two steps in the same order as PlayQuizRefreshTask.
        activity.setupAnimations();
        activity.showNextQuestion();
    }
}
