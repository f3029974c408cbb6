package app.ui.splash.internal;

import com.e.quizapp.ui.splash.SplashActivity;

public final class RemoteConfigFailureListener implements e.e.b.b.j.d_2 {
    public final SplashActivity splashActivity;

    @Override
    public final void d(Exception exception) {
        SplashActivity activity = this.splashActivity;
        exception.printStackTrace();
        // A failed fetch still lets startup go on; the error is only printed, never shown.
        activity.viewModel.proceed();
    }

    public RemoteConfigFailureListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
