package app.ui.main;

import com.e.quizapp.ui.main.MainActivity;

/**
 * Component that injects {@link MainActivity}.
 *
 * @see MainActivity
 */
public interface MainActivityComponent {
    /** Injects the members for an instance of the type {@link MainActivity}. */
    void inject(MainActivity activity);
}
