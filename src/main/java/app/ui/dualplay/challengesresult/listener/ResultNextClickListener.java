package app.ui.dualplay.challengesresult.listener;

import android.view.View;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

/**
 * Thin {@link View.OnClickListener} wrapper that restarts the quiz of
 * {@link ChallengesResultActivity}.
 */
public final class ResultNextClickListener implements View.OnClickListener {

    public final ChallengesResultActivity activity;

    public ResultNextClickListener(ChallengesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restartQuiz();
    }
}
