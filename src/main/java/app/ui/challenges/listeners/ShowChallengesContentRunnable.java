package app.ui.challenges.listeners;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a reload delay to swap the no-internet layout for the challenge list.
 */
public final class ShowChallengesContentRunnable implements Runnable {

    public final ChallengesActivity activity;

    public ShowChallengesContentRunnable(ChallengesActivity challengesActivity) {

        this.activity = challengesActivity;
    }

    public final void run() {
        ChallengesActivity challengesActivity = this.activity;
        int defaultValue = ChallengesActivity.defaultValue;
        Intrinsics.checkNotNullParameter(challengesActivity, "this$0");
        ((ConstraintLayout) challengesActivity.findViewById(R.id.contentNoInternetLayout)).setVisibility(8);
        ((Button) challengesActivity.findViewById(R.id.noInternetRetryBtn)).setVisibility(0);
        ((TextView) challengesActivity.findViewById(R.id.playRandom)).setVisibility(0);
        ViewGroup recyclerView = challengesActivity.recyclerView;
        // Throws if recyclerView was never set.
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
