/*
 * Starts the Google sign-in flow with the login activity's client and shows the loading indicator
 * while the flow runs.
 */
package app.login.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public GoogleSignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        GoogleSignInClient signInClient = activity.googleSignInClient;
        // Pick the sign-in intent matching the client's implementation mode
        Intent intent;
        intent = signInClient.getSignInIntent();
        // The activity receives the result in onActivityResult with request code 101, and that
        // method must check for this code to handle it.
        activity.startActivityForResult(intent, 101);
        activity.showLoading();
    }
}
