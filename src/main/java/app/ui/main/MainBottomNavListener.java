package app.ui.main;

import android.view.MenuItem;

import com.e.quizapp.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener that keeps a reference to {@link MainActivity}.
 */
public final class MainBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Stored for the navigation callbacks.
     */
    public final MainActivity activity;

    public MainBottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the tab's destination through the activity's NavController and puts its title in the
     * toolbar.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.navController.navigate(item.getItemId());
        activity.getSupportActionBar().setTitle(item.getTitle());
        return true;
    }
}
