/*
 * RetryClickListener posts this 1.5 seconds after a retry while offline, making the retry button
 * visible again so another attempt can be made.
 */
package app.ui.challenges.listeners;

import android.view.View;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.liilab.gk_quiz.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRetryButtonRunnable implements Runnable {

    public final ChallengesActivity activity;

    public ShowRetryButtonRunnable(ChallengesActivity challengesActivity) {

        this.activity = challengesActivity;
    }

    public final void run() {
        AppCompatActivity activity = this.activity;
        int defaultValue = ChallengesActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the button changes here; the no-internet layout stays on screen as it was.
        activity.findViewById(R.id.noInternetRetryBtn).setVisibility(View.VISIBLE);
    }
}
