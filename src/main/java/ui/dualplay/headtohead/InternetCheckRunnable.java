/*
 * Checks connectivity when run. Online, it swaps the searching panel for the match-found panel,
 * starts the match and recolours the status bar. Offline, it shows a message and backs out.
 */
package ui.dualplay.headtohead;

import android.view.View;

import app.ads.utils.AdUtils;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.liilab.gk_quiz.R;

public final class InternetCheckRunnable implements Runnable {
    public final HeadToHeadActivity activity;
    @Override
    public final void run() {
        if (AdUtils.isNetworkAvailable(activity)) {
            activity.findViewById(R.id.contentPlayerSearching).setVisibility(View.GONE);
            activity.findViewById(R.id.contentMatchFound).setVisibility(View.VISIBLE);
            // The panels are switched before startMatch, so the match-found view is already
            // visible when the match begins.
            activity.startMatch();
            activity.setStatusBarColor(R.color.headToHead_medium);
        } else {
            HeadToHeadActivity.showMessage(activity, "No Internet Found !");
            activity.onBackPressed();
        }
    }
    public InternetCheckRunnable(HeadToHeadActivity activity)  { this.activity = activity; }
}
