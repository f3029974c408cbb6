package ui.dualplay.headtohead;

/**
 * Base activity that creates its component lazily and registers a one-shot injection callback.
 */
public abstract class HeadToHeadBaseActivity extends d.b.c.l_2 implements f.a.b.b_2 {

    public volatile f.a.a.c.c.a activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HeadToHeadBaseActivity() {
        H(new HeadToHeadInjectorCallback(this));
    }

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object j() {
        // The component is created once under the lock; the volatile field makes the first check
        // valid.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new f.a.a.c.c.a(this);
                }
            }
        }
        return activityComponent.j();
    }
}
