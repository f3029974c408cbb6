package app.ui.main;

/**
 * Base of the main activity: registers its injector and creates its component lazily.
 */
public abstract class BaseMainActivity extends d.b.c.l_2 implements f.a.b.b_2 {
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built.
     */
    public volatile f.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseMainActivity() {
        // Registered in the constructor so injection can run on the first callback.
        H(new MainActivityInjector(this));
    }

    /** Creates the component manager once, with double-checked locking, and returns its component. */
    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, because another thread may have created it while
                // this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new f.a.a.c.c.a(this);
                }
            }
        }
        return this.componentManager.j();
    }
}
