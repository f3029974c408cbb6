/*
 * Registered by BaseMainActivity's constructor. On the first context callback it injects
 * MainActivity's members through the lazily built component.
 */
package app.ui.main;

import android.content.Context;

import com.e.quizapp.ui.main.MainActivity;

/**
 * Injects the members of {@link MainActivity} the first time it is called.
 *
 * @see com.e.quizapp.ui.main.MainActivity
 */
public class MainActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseMainActivity activity;

    public MainActivityInjector(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseMainActivity hiltActivity = this.activity;
        // The injected flag limits injection to once per instance. The cast requires that the
        // activity really is a MainActivity.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((MainActivityComponent) hiltActivity.generatedComponent()).inject((MainActivity) hiltActivity);
        }
    }
}
