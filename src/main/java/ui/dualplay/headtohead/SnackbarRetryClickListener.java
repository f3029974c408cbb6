/*
 * Retry action for a snackbar. With a network, it shows the activity's progress dialog and calls
 * finishMatch. Without one, it shows the same snackbar again later, so the user can retry.
 */
package ui.dualplay.headtohead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.utils.AdUtils;
import app.ads.utils.ProgressDialogHelper;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarRetryClickListener implements View.OnClickListener {
    public final HeadToHeadActivity activity;
    public final Snackbar snackBar;
    @Override
    public final void onClick(View view) {
        // When online, a progress dialog is shown while reconnecting; when offline, the snackbar
        // is shown again after 500 ms.
        if (AdUtils.isNetworkAvailable(activity)) {
            ProgressDialogHelper helper = activity.getProgressDialog();
            helper.showProgressDialog(activity, null);
            activity.finishMatch();
        } else {
            // A main-looper Handler runs SnackbarShowRunnable on the UI thread, as view work
            // requires.
            new Handler(Looper.getMainLooper()).postDelayed(new SnackbarShowRunnable(snackBar), 500L);
        }
    }
    public SnackbarRetryClickListener(HeadToHeadActivity activity, Snackbar snackBar)  { this.activity = activity; this.snackBar = snackBar; }
}
