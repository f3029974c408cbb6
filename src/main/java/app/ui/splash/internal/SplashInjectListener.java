package app.ui.splash.internal;

import android.content.Context;

import com.e.quizapp.ui.splash.SplashActivity;

public class SplashInjectListener implements d.a.f.b_2 {
    public final BaseActivity activity;

    public SplashInjectListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // injects the activity once, when its context becomes available
    @Override
    public void a(Context context) {
        BaseActivity baseActivity = this.activity;
        if (!baseActivity.injected) {
            // The flag is set first. The casts below need a SplashInjector component and a
            // SplashActivity, or they throw ClassCastException.
            baseActivity.injected = true;
            ((SplashInjector) baseActivity.j()).inject((SplashActivity) baseActivity);
        }
    }
}
