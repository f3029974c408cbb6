/*
 * Base activity that creates its Hilt activity component lazily and registers
 * InjectionContextListener in its constructor, so members are injected once a context becomes
 * available.
 */
package app.ui.challenges.listeners;

import androidx.appcompat.app.AppCompatActivity;

public abstract class InjectableActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The lazy component holder. */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /** The lock for the lazy component. */
  public final Object componentLock = new Object();

  /**
   * Set by InjectionContextListener so that injection runs only once for each instance.
   */
  public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new InjectionContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field is checked outside the lock and again inside it, so concurrent callers
    // create only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
