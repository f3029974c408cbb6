package app.ui.main;

/**
 * Base of the main activity: registers its injector and creates its component lazily.
 */
public abstract class BaseMainActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseMainActivity() {
        // Registered in the constructor so injection can run on the first callback.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    /** Creates the component manager once, with double-checked locking, and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, because another thread may have created it while
                // this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
