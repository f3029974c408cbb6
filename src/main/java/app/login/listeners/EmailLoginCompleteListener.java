/*
 * Handles the result of creating the guest account. Success goes straight to the view model. On
 * failure the same credentials are tried as a sign-in, whose result goes to LoginResultListener
 * and whose exception goes to LoginFailureListener, both on the main thread.
 */
package app.login.listeners;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class EmailLoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;
    public final String email;
    public final String pass;

    public EmailLoginCompleteListener(LoginActivity activity, String email, String pass) {
        this.activity = activity;
        this.email = email;
        this.pass = pass;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        LoginActivity activity = this.activity;
        String email = this.email;
        String pass = this.pass;
        if (task.isSuccessful()) {
            LoginViewModel viewModel = activity.viewModel;
            viewModel.onLoginSuccess();
        } else {
            FirebaseAuth auth = activity.auth;
            // When creation fails, for example because this device's email is already registered,
            // the code falls back to signing in with the stored password.
            Task<AuthResult> taskImpl = auth.signInWithEmailAndPassword(email, pass);
            LoginResultListener resultListener = new LoginResultListener(activity);
            Objects.requireNonNull(taskImpl);
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnCompleteListener(executor, resultListener);
            taskImpl.addOnFailureListener(executor, new LoginFailureListener(activity));
        }
    }
}
