/*
 * Click handler that only shows a short toast built from the feature_will_added string resource,
 * with no other effect.
 */
package app.login.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.e.quizapp.ui.login.LoginActivity;
import com.liilab.gk_quiz.R;

public final class FeatureToastClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FeatureToastClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.feature_will_added), Toast.LENGTH_SHORT).show();
    }
}
