/*
 * Handles a click on one challenge row. It holds that row's Challenges item and the adapter's
 * ChallengeClickListener, and on click hands the item to the listener so the receiver knows which
 * challenge was picked.
 */
package app.ui.challenges.listeners;

import android.view.View;

import com.e.quizapp.data.model.Challenges;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeItemClickListener implements View.OnClickListener {


    public final Challenges challenges;
    public final ChallengesAdapter.ChallengeClickListener listener;
    
    public ChallengeItemClickListener(ChallengesAdapter.ChallengeClickListener challengeClickListener, Challenges challenges) {
        this.listener = challengeClickListener;
        this.challenges = challenges;
    }

    public final void onClick(View view) {
        ChallengesAdapter.ChallengeClickListener challengeClickListener = this.listener;
        Challenges challenges = this.challenges;
        // Throws if the stored challenge is null, so the callback never receives null.
        Intrinsics.checkNotNullParameter(challenges, "$challenges");
        // A null listener makes the click do nothing instead of failing.
        if (challengeClickListener != null) {
            challengeClickListener.onChallengeClick(challenges);
        }
    }
}
