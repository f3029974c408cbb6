package app.login.listeners;

import android.provider.Settings;
import android.view.View;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import e.e.b.b.c.m.p;
import e.e.b.b.f.h.ng;
import e.e.b.b.f.h.nh;
import e.e.b.b.f.h.zi;
import e.e.b.b.j.d0;
import e.e.d.m.k0;

import java.util.Objects;

public final class AndroidIdLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public AndroidIdLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        activity.showLoading();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        // Credentials derived from the device's Android ID
        String email = androidId + "@gk.co";
        String pass = androidId + ".gk";
        FirebaseAuth auth = activity.auth;
        p.e(email);
        p.e(pass);
        ng api = auth.e_4;
        e.e.d.g_2 app = auth.a;
        String tenantId = auth.i;
        k0 callback = new k0(auth);
        Objects.requireNonNull(api);
        zi request = new nh(email, pass, tenantId);
        request.e(app);
        request.c(callback);
        e.e.b.b.j.g_2 loginTask = api.a(request);
        EmailLoginCompleteListener completeListener = new EmailLoginCompleteListener(activity, email, pass);
        d0 taskImpl = (d0) loginTask;
        Objects.requireNonNull(taskImpl);
        taskImpl.c(e.e.b.b.j.i_2.a, completeListener);
    }
}
