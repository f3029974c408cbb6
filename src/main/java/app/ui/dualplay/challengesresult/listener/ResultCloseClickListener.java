/*
 * Click handler that closes the challenge-result screen by calling finish() on the activity it was
 * built with. The clicked view is ignored.
 */
package app.ui.dualplay.challengesresult.listener;

import android.view.View;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

public final class ResultCloseClickListener implements View.OnClickListener {
    public final ChallengesResultActivity activity;
    @Override
    public final void onClick(View view) { activity.finish(); }
    public ResultCloseClickListener(ChallengesResultActivity activity)  { this.activity = activity; }
}
