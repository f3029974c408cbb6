/*
 * Completion callback for the guest sign-in fallback. Success is passed to the view model; failure
 * hides the loading indicator and shows the generic log_in_failed message.
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.liilab.gk_quiz.R;

public final class LoginResultListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        LoginActivity activity = this.activity;
        if (task.isSuccessful()) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            // The exception detail is not shown here, because the separate failure listener on the
            // same task reports it.
            activity.hideLoading();
            String string = activity.getString(R.string.log_in_failed);
            activity.showMessage(string);
        }
    }
}
