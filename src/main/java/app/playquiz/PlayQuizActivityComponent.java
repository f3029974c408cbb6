package app.playquiz;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Component that injects {@link PlayQuizActivity}.
 *
 * @see PlayQuizActivity
 */
public interface PlayQuizActivityComponent {
    /** Injects the members for an instance of the type {@link PlayQuizActivity}. */
    void inject(PlayQuizActivity activity);
}
