package app.ui.main;

import com.e.quizapp.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener that keeps a reference to {@link MainActivity}.
 */
public final class MainBottomNavListener implements BottomNavigationView.b_2 {
    /**
     * Stored for the navigation callbacks; this class declares no callback body of its own.
     */
    public final MainActivity activity;

    public MainBottomNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
