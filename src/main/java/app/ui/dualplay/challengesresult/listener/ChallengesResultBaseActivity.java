package app.ui.dualplay.challengesresult.listener;

/**
 * Base activity that registers the injection callback in its constructor and creates its component
 * on first use.
 */
public abstract class ChallengesResultBaseActivity extends d.b.c.l_2 implements f.a.b.b_2 {

    public volatile f.a.a.c.c.a activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChallengesResultBaseActivity() {
        H(new ChallengesResultInjectorCallback(this));
    }

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object j() {
        // The volatile field lets the unlocked null check see a component published by another
        // thread.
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
