/*
 * Completion callback for a logout Task. It signs out of FirebaseAuth, clears AppSharedPref,
 * starts LoginActivity from the given activity and then finishes that activity.
 */
package app.ads.utils;

import android.app.Activity;
import android.content.Intent;

import app.data.prefs.AppSharedPref;

import com.e.quizapp.ui.login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class LogoutListener implements OnCompleteListener<Void> {

    public final AppSharedPref appSharedPref;

    public final Activity activity;

    public LogoutListener(AppSharedPref appSharedPref, Activity activity) {
        this.appSharedPref = appSharedPref;
        this.activity = activity;
    }

    // Signs out, clears the stored preferences and returns to the login screen.
    @Override
    public final void onComplete(Task<Void> task) {
        // The task result is never read, so these steps run whether the task succeeded or failed.
        AppSharedPref appSharedPref2 = this.appSharedPref;
        Activity activity = this.activity;
        FirebaseAuth.getInstance().signOut();
        appSharedPref2.clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
