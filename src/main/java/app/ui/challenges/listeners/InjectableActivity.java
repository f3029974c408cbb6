package app.ui.challenges.listeners;

import d.b.c.l_2;

/**
 * Activity base that injects itself through a lazily created component holder.
 */
public abstract class InjectableActivity extends l_2 implements f.a.b.b_2 {
  /** The lazy component holder. */
  public volatile f.a.a.c.c.a componentManager;

  /** The lock for the lazy component. */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectableActivity() {
    H(new InjectionContextListener(this));
  }

  @Override
  public final Object j() {
    // Double-checked locking on a volatile field creates the component holder only once across
    // threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f.a.a.c.c.a(this);
        }
      }
    }
    return componentManager.j();
  }
}
