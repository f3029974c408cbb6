package app.playquiz;

/**
 * Base of the quiz activity: registers its injector and creates its component lazily.
 *
 * @see PlayQuizInjector
 */
public abstract class BasePlayQuizActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read never sees a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BasePlayQuizActivity() {
        // The injector is registered at construction so it runs on the first callback.
        addOnContextAvailableListener(new PlayQuizInjector(this));
    }

    /** Creates the component manager once, with double-checked locking, and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, because another thread may have won the race.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
