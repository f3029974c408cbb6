/*
 * Runnable that starts LoginActivity from the splash activity and then finishes the splash
 * activity.
 */
package app.ui.splash.internal;

import android.app.Activity;
import android.content.Intent;

import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.splash.SplashActivity;

public final class DelayedNavigation implements Runnable {
    public final SplashActivity splashActivity;

    @Override
    public final void run() {
        Activity activity = this.splashActivity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing removes the splash screen from the back stack, so Back from the login screen
        // does not return to it.
        activity.finish();
    }

    public DelayedNavigation(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
