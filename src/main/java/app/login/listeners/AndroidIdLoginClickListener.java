/*
 * Signs in a guest through Firebase using email and password credentials derived from the device.
 * It first tries to create the account. EmailLoginCompleteListener then either reports success or,
 * when creation fails, signs in with the same email and password.
 */
package app.login.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;
import java.util.UUID;

public final class AndroidIdLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public AndroidIdLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        activity.showLoading();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The email comes from the device's Android ID; the password is a random secret made on
        // the first guest sign-in and kept in its own file, which a logout does not clear
        String email = androidId + "@gk.co";
        // The password is kept in a private preferences file so later guest logins on this device
        // reuse it. A new one is made only when none is stored.
        SharedPreferences guestAccount = activity.getSharedPreferences("guest_account", Context.MODE_PRIVATE);
        String pass = guestAccount.getString("pass", null);
        if (pass == null) {
            pass = UUID.randomUUID().toString();
            guestAccount.edit().putString("pass", pass).apply();
        }
        FirebaseAuth auth = activity.auth;
        Task<AuthResult> taskImpl = auth.createUserWithEmailAndPassword(email, pass);
        EmailLoginCompleteListener completeListener = new EmailLoginCompleteListener(activity, email, pass);
        Objects.requireNonNull(taskImpl);
        // The completion listener runs on the main thread because it calls the activity's loading
        // and message methods and its view model.
        taskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }
}
