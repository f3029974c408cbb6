package app.playquiz;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Click listener that shows the rewarded ad of {@link PlayQuizActivity} and dismisses the dialog.
 */
public final class PlayQuizShowAdClickListener implements View.OnClickListener {
    public final PlayQuizActivity activity;
    public final Dialog dialog;

    public PlayQuizShowAdClickListener(PlayQuizActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Displays rewarded ad if it has been loaded.
     * <p>
     * Otherwise shows a toast message and falls back; the dialog is dismissed either way.
     */
    @Override
    public void onClick(View v) {
        // With no loaded ad the dialog still closes, and the activity's failure path runs.
        if (activity.getMRewardedAd() != null) {
            activity.getMRewardedAd().show(activity, new PlayQuizRewardListener(activity));
            // Checked again because showing the ad may change rewardedAd.
            if (activity.getMRewardedAd() != null) {
                activity.getMRewardedAd().setFullScreenContentCallback(new AdCallback(activity));
            }
        } else {
            Toast.makeText(activity, "Failed to load ad. Going to result screen.", Toast.LENGTH_SHORT).show();
            activity.onAdLoadFailed();
        }
        // Runs on both branches, so the dialog never stays open after a click.
        dialog.dismiss();
    }
}
