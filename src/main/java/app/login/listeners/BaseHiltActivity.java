/*
 * Gives the login activity a lazily created Hilt activity component. Its constructor registers the
 * callback that injects the activity once its context is available.
 */
package app.login.listeners;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseHiltActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ActivityInjectorCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over the volatile field means only one component manager is
        // created, even if several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
