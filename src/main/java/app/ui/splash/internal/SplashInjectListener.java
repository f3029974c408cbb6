/*
 * BaseActivity registers this listener in its constructor. It casts the generated component to
 * SplashInjector and injects the activity, which must be a SplashActivity for the cast to succeed.
 */
package app.ui.splash.internal;

import android.content.Context;

import com.e.quizapp.ui.splash.SplashActivity;

public class SplashInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseActivity activity;

    public SplashInjectListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // injects the activity once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.activity;
        // The flag is set before inject(), so a repeated callback does not inject twice.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((SplashInjector) baseActivity.generatedComponent()).inject((SplashActivity) baseActivity);
        }
    }
}
