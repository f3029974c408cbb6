package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;

public final class LoginErrorListener implements e.e.b.b.j.d_2 {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Exception exception) {
        LoginActivity activity = this.activity;
        activity.hideLoading();
        activity.showMessage(String.valueOf(exception.getMessage()));
    }
}
