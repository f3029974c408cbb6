/*
 * Base for the challenge-result activity. Its constructor registers an injector callback, and
 * generatedComponent builds one ActivityComponentManager on first use and hands out that manager's
 * component.
 */
package app.ui.dualplay.challengesresult.listener;

public abstract class ChallengesResultBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile lets a thread that skips the lock on the first null check still see a manager that
     * was fully built inside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChallengesResultBaseActivity() {
        addOnContextAvailableListener(new ChallengesResultInjectorCallback(this));
    }

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object generatedComponent() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return activityComponent.generatedComponent();
    }
}
