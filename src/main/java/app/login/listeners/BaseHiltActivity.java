package app.login.listeners;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseHiltActivity extends AppCompatActivity implements f.a.b.b_2 {
    public volatile f.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ActivityInjectorCallback(this));
    }

    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f.a.a.c.c.a(this);
                }
            }
        }
        return this.componentManager.j();
    }
}
