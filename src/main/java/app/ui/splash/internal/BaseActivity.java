package app.ui.splash.internal;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The field is volatile so the double-checked locking in generatedComponent() hands other threads a fully built
     * component.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // The injection listener is registered in the constructor, before any context exists.
        addOnContextAvailableListener(new SplashInjectListener(this));
    }

    // creates the component manager lazily, once
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }
}
