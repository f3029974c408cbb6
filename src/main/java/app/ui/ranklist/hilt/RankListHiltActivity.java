package app.ui.ranklist.hilt;

import d.b.c.l_2;

/**
 * Hilt base of the rank list activity: creates the activity component lazily and injects on context availability.
 */
public abstract class RankListHiltActivity extends l_2 implements f.a.b.b_2 {
  public volatile f.a.a.c.c.a componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Registering the listener in the constructor puts it in place before the activity's context
   * becomes available.
   */
  public RankListHiltActivity() {
    H(new RankListActivityContextListener(this));
  }

  @Override
  public final Object j() {
    // This is double-checked locking. The volatile field ensures an unlocked reader sees only a
    // fully built manager.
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
