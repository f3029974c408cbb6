package app.ui.ranklist.hilt;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt base of the rank list activity: creates the activity component lazily and injects on context availability.
 */
public abstract class RankListHiltActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Registering the listener in the constructor puts it in place before the activity's context
   * becomes available.
   */
  public RankListHiltActivity() {
    addOnContextAvailableListener(new RankListActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking. The volatile field ensures an unlocked reader sees only a
    // fully built manager.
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
