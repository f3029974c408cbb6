/*
 * Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not used here); no Google sign-in
 * screen exists. GoogleSignInOptions and GoogleSignInAccount are the real ones of play-services-base.
 * The result intent that onActivityResult gets (from a try or a test, as the sign-in screen would give it)
 * carries the account as String extras:
 *   "googleSignInAccount.idToken", "googleSignInAccount.email",
 *   "googleSignInAccount.displayName", "googleSignInAccount.photoUrl".
 * With neither an id token nor an email in it, the task fails with ApiException; its status code is the
 * int extra "googleSignInStatus" (default 12501, sign-in cancelled; 8, internal error, for no intent).
 * A result with an id token also tells firebase.backend.FirebaseBackend whose token it is, as the claims
 * of a real Google id token would.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

import firebase.backend.FirebaseBackend;

public final class GoogleSignIn {

    public static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl";
    public static final String EXTRA_STATUS_CODE = "googleSignInStatus";

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here, whereas the real client uses them to choose the requested
     * scopes and tokens.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !(data.hasExtra(EXTRA_ID_TOKEN) || data.hasExtra(EXTRA_EMAIL))) {
            int code = data == null ? 8 : data.getIntExtra(EXTRA_STATUS_CODE, 12501);
            return Tasks.forException(new ApiException(new Status(code)));
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        String email = data.getStringExtra(EXTRA_EMAIL);
        String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        if (idToken != null) {
            FirebaseBackend.putGoogleAccount(idToken, email, name, photo);
        }
        // The account class's package constructor, as the sign-in library builds it; it expires in an hour.
        return Tasks.forResult(new GoogleSignInAccount(3, null, idToken, email, name,
                photo == null ? null : Uri.parse(photo), null, System.currentTimeMillis() / 1000 + 3600,
                String.valueOf(idToken), new ArrayList<Scope>(), null, null));
    }
}
