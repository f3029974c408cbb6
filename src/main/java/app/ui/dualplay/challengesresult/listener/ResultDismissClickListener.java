/*
 * Click handler that ends the challenge-result activity through finish(). It does the same as
 * ResultCloseClickListener and ignores the clicked view.
 */
package app.ui.dualplay.challengesresult.listener;

import android.view.View;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

public final class ResultDismissClickListener implements View.OnClickListener {
    public final ChallengesResultActivity activity;
    @Override
    public final void onClick(View view) { activity.finish(); }
    public ResultDismissClickListener(ChallengesResultActivity activity)  { this.activity = activity; }
}
