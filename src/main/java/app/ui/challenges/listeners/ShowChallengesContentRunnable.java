/*
 * RetryClickListener posts this 1.5 seconds after a retry while online. It hides the no-internet
 * layout and shows the retry button, the play-random control and the activity's challenge list.
 */
package app.ui.challenges.listeners;

import android.view.View;
import android.view.ViewGroup;


import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShowChallengesContentRunnable implements Runnable {

    public final ChallengesActivity activity;

    public ShowChallengesContentRunnable(ChallengesActivity challengesActivity) {

        this.activity = challengesActivity;
    }

    public final void run() {
        ChallengesActivity challengesActivity = this.activity;
        int defaultValue = ChallengesActivity.defaultValue;
        Intrinsics.checkNotNullParameter(challengesActivity, "this$0");
        challengesActivity.findViewById(R.id.contentNoInternetLayout).setVisibility(View.GONE);
        // The retry button is made visible here as well, undoing the hide done at the start of the
        // retry click.
        challengesActivity.findViewById(R.id.noInternetRetryBtn).setVisibility(View.VISIBLE);
        challengesActivity.findViewById(R.id.playRandom).setVisibility(View.VISIBLE);
        ViewGroup recyclerView = challengesActivity.recyclerView;
        // recyclerView is typed as a plain ViewGroup. If the activity property is unset this
        // throws, after the three views above have already changed.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
