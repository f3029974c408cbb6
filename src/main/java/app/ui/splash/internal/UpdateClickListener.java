/*
 * Positive-button handler of the update dialog built by RemoteConfigSuccessListener: it passes the
 * splash activity to AdUtils.openAppUpdate and then finishes that activity, ignoring the dialog
 * and the button index.
 */
package app.ui.splash.internal;

import android.app.Activity;
import android.content.DialogInterface;

import app.ads.utils.AdUtils;
import com.e.quizapp.ui.splash.SplashActivity;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity splashActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.splashActivity;
        AdUtils.openAppUpdate(activity);
        activity.finish();
    }

    public UpdateClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
