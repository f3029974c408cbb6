/*
 * Base for the head-to-head activity. Its constructor registers HeadToHeadInjectorCallback, and
 * generatedComponent lazily creates one ActivityComponentManager and returns its component.
 */
package ui.dualplay.headtohead;

public abstract class HeadToHeadBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile makes the double-checked read outside componentLock see a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HeadToHeadBaseActivity() {
        // Registering in the constructor, before onCreate, lets injection run as soon as the
        // activity's context becomes available.
        addOnContextAvailableListener(new HeadToHeadInjectorCallback(this));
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
