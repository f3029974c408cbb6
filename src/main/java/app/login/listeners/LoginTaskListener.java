/*
 * Completion callback for a login task. It reports success to the view model, or on failure hides
 * the loading indicator and shows the task's exception message.
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class LoginTaskListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    public LoginTaskListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        LoginActivity activity = this.activity;
        boolean successful = task.isSuccessful();
        String message = null;
        if (successful) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            activity.hideLoading();
            Exception exception = task.getException();
            // With no exception, the null message becomes the text "null" through String.valueOf.
            // An exception whose message is null prints the same text.
            activity.showMessage(String.valueOf(exception != null ? exception.getMessage() : message));
        }
    }
}
