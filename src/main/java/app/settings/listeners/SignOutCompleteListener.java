/*
 * Completes sign-out after the Google sign-out task ends, whether or not it succeeded, since the
 * task result is never read.
 */
package app.settings.listeners;

import android.content.Intent;

import com.e.quizapp.ui.login.LoginActivity;
import com.e.quizapp.ui.settings.SettingsFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class SignOutCompleteListener
    implements OnCompleteListener<Void> {

    public final SettingsFragment fragment;

    public SignOutCompleteListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        SettingsFragment fragment = this.fragment;

        FirebaseAuth.getInstance().signOut();

        // Stored settings are cleared first. Then the login screen is started and the hosting
        // activity finished, so back navigation does not return here.
        fragment.appSharedPref.clear();

        fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class));
        fragment.requireActivity().finish();
    }
}
