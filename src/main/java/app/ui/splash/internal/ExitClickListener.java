/*
 * Dialog click handler that finishes the splash activity, whatever dialog or button index it
 * receives; RemoteConfigSuccessListener sets it as the update dialog's negative button.
 */
package app.ui.splash.internal;

import android.app.Activity;
import android.content.DialogInterface;

import com.e.quizapp.ui.splash.SplashActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity splashActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.splashActivity;
        activity.finish();
    }

    public ExitClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
