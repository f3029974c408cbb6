/*
 * Handles the retry button on ChallengesActivity's no-internet screen. It first hides the button
 * and then checks connectivity. Online, it shows the progress bar, asks the view model to load
 * challenges, and posts ShowChallengesContentRunnable to reveal the content. Offline, it posts
 * ShowRetryButtonRunnable to bring the button back. Both posts use the same 1500 ms delay.
 */
package app.ui.challenges.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.liilab.gk_quiz.R;

import app.ads.utils.AdUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {

    public final ChallengesActivity activity;

    public RetryClickListener(ChallengesActivity challengesActivity) {
        this.activity = challengesActivity;
    }

    public final void onClick(View view) {
        ChallengesActivity challengesActivity = this.activity;
        int defaultValue = ChallengesActivity.defaultValue;
        Intrinsics.checkNotNullParameter(challengesActivity, "this$0");
        ((Button) challengesActivity.findViewById(R.id.noInternetRetryBtn)).setVisibility(View.GONE);
        if (AdUtils.isNetworkAvailable(challengesActivity)) {
            // progressbar and viewModel are late-initialized on the activity. If either is unset
            // this throws, after the retry button has already been hidden.
            ProgressBar progressBar = challengesActivity.progressbar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                ChallengesViewModel challengesViewModel = challengesActivity.viewModel;
                if (challengesViewModel != null) {
                    challengesViewModel.loadChallenges();
                    // The 1500 ms wait is fixed and not tied to loadChallenges finishing, so the
                    // content appears after that time whether or not loading is done.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowChallengesContentRunnable(challengesActivity), 1500);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                throw null;
            }
        } else {
            // Offline, nothing is loaded, and only the retry button comes back after 1500 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowRetryButtonRunnable(challengesActivity), 1500);
        }
    }
}
