package app.ui.splash.internal;

import com.e.quizapp.ui.splash.SplashActivity;

/**
 * Implemented by the object that generatedComponent() returns; SplashInjectListener calls it once per activity.
 */
public interface SplashInjector {
    void inject(SplashActivity splashActivity);
}
