package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;
import com.liilab.gk_quiz.R;

public final class LoginResultListener implements e.e.b.b.j.c_2 {
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.b.j.g_2 task) {
        LoginActivity activity = this.activity;
        if (task.p()) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            activity.hideLoading();
            String string = activity.getString(R.string.log_in_failed);
            activity.showMessage(string);
        }
    }
}
