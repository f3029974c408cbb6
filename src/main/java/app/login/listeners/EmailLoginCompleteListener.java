package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import e.e.b.b.c.m.p;
import e.e.b.b.f.h.ng;
import e.e.b.b.f.h.qg;
import e.e.b.b.f.h.zi;
import e.e.b.b.j.d0;
import e.e.d.m.k0;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class EmailLoginCompleteListener implements e.e.b.b.j.c_2 {
    public final LoginActivity activity;
    public final String email;
    public final String pass;

    public EmailLoginCompleteListener(LoginActivity activity, String email, String pass) {
        this.activity = activity;
        this.email = email;
        this.pass = pass;
    }

    @Override
    public final void a(e.e.b.b.j.g_2 task) {
        LoginActivity activity = this.activity;
        String email = this.email;
        String pass = this.pass;
        if (task.p()) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            FirebaseAuth auth = activity.auth;
            p.e(email);
            p.e(pass);
            ng api = auth.e_4;
            e.e.d.g_2 app = auth.a;
            String tenantId = auth.i;
            k0 callback = new k0(auth);
            Objects.requireNonNull(api);
            zi request = new qg(email, pass, tenantId);
            request.e(app);
            request.c(callback);
            e.e.b.b.j.g_2 loginTask = api.a(request);
            LoginResultListener resultListener = new LoginResultListener(activity);
            d0 taskImpl = (d0) loginTask;
            Objects.requireNonNull(taskImpl);
            Executor executor = e.e.b.b.j.i_2.a;
            taskImpl.c(executor, resultListener);
            taskImpl.e(executor, new LoginFailureListener(activity));
        }
    }
}
