package app.login.listeners;

import android.provider.Settings;
import android.view.View;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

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
        Task<AuthResult> taskImpl = auth.createUserWithEmailAndPassword(email, pass);
        EmailLoginCompleteListener completeListener = new EmailLoginCompleteListener(activity, email, pass);
        Objects.requireNonNull(taskImpl);
        taskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }
}
