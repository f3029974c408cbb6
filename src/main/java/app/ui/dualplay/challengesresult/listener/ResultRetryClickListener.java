/*
 * Click handler that passes every click to the activity's restartQuiz(). The clicked view is not
 * used, so it can be attached to any button.
 */
package app.ui.dualplay.challengesresult.listener;

import android.view.View;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

public final class ResultRetryClickListener implements View.OnClickListener {
    public final ChallengesResultActivity activity;
    @Override
    public final void onClick(View view) { activity.restartQuiz(); }
    public ResultRetryClickListener(ChallengesResultActivity activity)  { this.activity = activity; }
}
