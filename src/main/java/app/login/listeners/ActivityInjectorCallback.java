/*
 * Runs the one-time Hilt injection of the login activity as soon as its context becomes available,
 * at the start of the activity's creation.
 */
package app.login.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.e.quizapp.ui.login.LoginActivity;

public class ActivityInjectorCallback implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ActivityInjectorCallback(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback leaves the fields
            // untouched. The cast requires the activity to be a LoginActivity.
            activity.injected = true;
            ((LoginActivityInjector) activity.generatedComponent()).inject((LoginActivity) activity);
        }
    }
}
