/*
 * Failure callback for a login task. It hides the loading indicator and shows the exception's
 * message; String.valueOf turns a null message into the text "null".
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;

public final class LoginErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity activity = this.activity;
        activity.hideLoading();
        activity.showMessage(String.valueOf(exception.getMessage()));
    }
}
