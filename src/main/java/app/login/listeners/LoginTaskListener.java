package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;

public final class LoginTaskListener implements e.e.b.b.j.c_2 {
    public final LoginActivity activity;

    public LoginTaskListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.b.j.g_2 task) {
        LoginActivity activity = this.activity;
        boolean successful = task.p();
        String message = null;
        if (successful) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            activity.hideLoading();
            Exception exception = task.k();
            activity.showMessage(String.valueOf(exception != null ? exception.getMessage() : message));
        }
    }
}
