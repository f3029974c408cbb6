package app.playquiz;

import android.app.Dialog;
import android.view.View;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Click listener that dismisses the dialog and leaves {@link PlayQuizActivity}.
 */
public final class PlayQuizExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PlayQuizActivity activity;

    public PlayQuizExitClickListener(Dialog dialog, PlayQuizActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Ends quiz and finishes activity
     */
    @Override
    public void onClick(View v) {
        // Timers are cancelled and the player released before finishing, so no callback fires into
        // a closing activity.
        dialog.dismiss();
        activity.cancelTimers();
        activity.releaseMediaPlayer();
        activity.finish();
        // The interstitial is requested after finish() has been called.
        activity.showInterstitialAd(kotlin.Unit.INSTANCE);
    }
}
