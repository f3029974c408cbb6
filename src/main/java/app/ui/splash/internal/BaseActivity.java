package app.ui.splash.internal;

import d.b.c.l_2;

public abstract class BaseActivity extends l_2 implements f.a.b.b_2 {
    /**
     * The field is volatile so the double-checked locking in j() hands other threads a fully built
     * component.
     */
    public volatile f.a.a.c.c.a component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // The injection listener is registered in the constructor, before any context exists.
        H(new SplashInjectListener(this));
    }

    // creates the component manager lazily, once
    @Override
    public final Object j() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new f.a.a.c.c.a(this);
                }
            }
        }
        return component.j();
    }
}
