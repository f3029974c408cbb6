/*
 * Failure handler for a remote config task: it prints the exception's stack trace and then calls
 * the activity's viewModel.proceed(), the same call the success path makes when no update dialog
 * is shown.
 */
package app.ui.splash.internal;

import com.e.quizapp.ui.splash.SplashActivity;

public final class RemoteConfigFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final SplashActivity splashActivity;

    @Override
    public final void onFailure(Exception exception) {
        SplashActivity activity = this.splashActivity;
        exception.printStackTrace();
        activity.viewModel.proceed();
    }

    public RemoteConfigFailureListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
