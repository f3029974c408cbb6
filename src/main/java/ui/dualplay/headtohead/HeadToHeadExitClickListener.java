/*
 * Confirms leaving the match from a dialog. It dismisses the dialog, releases audio and cancels
 * timers before finish(), and requests the interstitial ad last, passing Kotlin's Unit as its
 * argument.
 */
package ui.dualplay.headtohead;

import android.app.Dialog;
import android.view.View;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class HeadToHeadExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HeadToHeadActivity activity;
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.releaseMediaPlayer();
        activity.cancelTimers();
        activity.finish();
        activity.showInterstitialAd(kotlin.Unit.INSTANCE);
    }
    public HeadToHeadExitClickListener(Dialog dialog, HeadToHeadActivity activity)  { this.dialog = dialog; this.activity = activity; }
}
