/*
 * Signs the user out when the sign-out control is clicked. It builds Google sign-in options, gets
 * a sign-in client for the hosting activity and starts an asynchronous sign-out. The result goes
 * to SignOutCompleteListener, which ends the Firebase session and moves to the login screen.
 */
package app.settings.listeners;

import android.view.View;

import com.e.quizapp.ui.settings.SettingsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class GoogleSignOutClickListener
    implements View.OnClickListener {

    public final SettingsFragment fragment;

    public GoogleSignOutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        SettingsFragment fragment = this.fragment;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), gso);
        Task<Void> voidTask = googleSignInClient.signOut();

        // The completion callback runs on the main thread because the follow-up starts an activity
        // and finishes the current one.
        voidTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SignOutCompleteListener(fragment));

    }
}
