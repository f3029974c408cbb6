/*
 * Registered by BasePlayQuizActivity's constructor. On its first call it builds or reuses the
 * activity's component and injects the activity's members through PlayQuizActivityComponent.
 */
package app.playquiz;

import android.content.Context;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Injects the members of {@link PlayQuizActivity} the first time it is called.
 *
 * @see com.e.quizapp.ui.playquiz.PlayQuizActivity
 */
public class PlayQuizInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BasePlayQuizActivity activity;

    public PlayQuizInjector(BasePlayQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BasePlayQuizActivity hiltActivity = this.activity;
        // The flag is set before injecting, so any later context callback does nothing. The cast
        // assumes the activity is a PlayQuizActivity.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((PlayQuizActivityComponent) hiltActivity.generatedComponent()).inject((PlayQuizActivity) hiltActivity);
        }
    }
}
