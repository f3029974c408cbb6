package app.login.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public GoogleSignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        e.e.b.b.b.a.e.a signInClient = activity.mGoogleSignInClient;
        Context context = signInClient.a_4;
        // Pick the sign-in intent matching the client's implementation mode
        int mode = signInClient.e();
        int modeIndex = mode - 1;
        if (mode == 0) {
            throw null;
        }
        Intent intent;
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d;
                e.e.b.b.b.a.e.c.m_2.a.a("getNoImplementationSignInIntent()");
                intent = e.e.b.b.b.a.e.c.m_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = e.e.b.b.b.a.e.c.m_2.a(context, (GoogleSignInOptions) signInClient.d);
            }
        } else {
            GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d;
            e.e.b.b.b.a.e.c.m_2.a.a("getFallbackSignInIntent()");
            intent = e.e.b.b.b.a.e.c.m_2.a(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        activity.startActivityForResult(intent, 101);
        activity.showLoading();
    }
}
