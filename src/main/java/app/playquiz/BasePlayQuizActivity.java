package app.playquiz;

/**
 * Base of the quiz activity: registers its injector and creates its component lazily.
 *
 * @see PlayQuizInjector
 */
public abstract class BasePlayQuizActivity extends d.b.c.l_2 implements f.a.b.b_2 {
    /**
     * Volatile so the double-checked read never sees a half-built manager.
     */
    public volatile f.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BasePlayQuizActivity() {
        // The injector is registered at construction so it runs on the first callback.
        H(new PlayQuizInjector(this));
    }

    /** Creates the component manager once, with double-checked locking, and returns its component. */
    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, because another thread may have won the race.
                if (this.componentManager == null) {
                    this.componentManager = new f.a.a.c.c.a(this);
                }
            }
        }
        return this.componentManager.j();
    }
}
