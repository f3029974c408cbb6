/*
 * Completion handler for the remote config task on the splash screen. On a successful result, the
 * "version" value is stored under VCode and compared with 13. A larger value shows an update
 * dialog wired to UpdateClickListener and ExitClickListener; any other value calls
 * viewModel.proceed(). A fresh fetchAndActivate() follows either way.
 */
package app.ui.splash.internal;

import app.data.prefs.AppSharedPref;
import com.e.quizapp.ui.splash.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.liilab.gk_quiz.R;

public final class RemoteConfigSuccessListener implements OnCompleteListener<Void> {
    public final SplashActivity splashActivity;

    @Override
    public final void onComplete(Task<Void> task) {
        SplashActivity activity = splashActivity;
        // Nothing here runs when the task did not succeed, including the later fetch.
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            String string = remoteConfig.getString("version");
            if (string.length() > 0) {
                AppSharedPref appSharedPref = activity.appPrefs;
                // The value is stored before the comparison, so VCode is written whether or not
                // the dialog appears.
                int parseInt = Integer.parseInt(string);
                appSharedPref.preferences.putInt("VCode", parseInt);
                // a higher remote version asks the user to update
                if (13 < Integer.parseInt(string)) {
                    // Example: "14" passes 13 < 14 and builds this dialog; "13" takes the
                    // proceed() branch.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(activity.getString(R.string.update_dialog_title));
                    builder.setMessage(activity.getString(R.string.update_dialog_message));
                    String updateNow = activity.getString(R.string.update_now);
                    UpdateClickListener updateListener = new UpdateClickListener(activity);
                    builder.setPositiveButton(updateNow, updateListener);
                    String exit = activity.getString(R.string.exit);
                    ExitClickListener exitListener = new ExitClickListener(activity);
                    builder.setNegativeButton(exit, exitListener);
                    // The dialog is not cancelable, so Back or an outside tap cannot close it, and
                    // both of its buttons finish the activity.
                    builder.setCancelable(false);
                    builder.create().show();
                    // show() does not wait for a button, so clear() runs while the dialog is still
                    // open.
                    activity.appPrefs.clear();
                } else {
                    activity.viewModel.proceed();
                }
            } else {
                activity.viewModel.proceed();
            }
            // starts a new fetch of the remote config, activated for the next start
            remoteConfig.fetchAndActivate();
        }
    }

    public RemoteConfigSuccessListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
