/*
 * Failure callback attached to the guest sign-in fallback. It hides the loading indicator and
 * shows the exception message, which String.valueOf renders as "null" when there is none.
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;

public final class LoginFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final LoginActivity activity;

    public LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity activity = this.activity;
        activity.hideLoading();
        activity.showMessage(String.valueOf(exception.getMessage()));
    }
}
