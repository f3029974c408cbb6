package app.ui.dualplay.challengesresult.listener;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

/** Injects the dependencies of a {@link ChallengesResultActivity}. */
public interface ChallengesResultInjector {
    void inject(ChallengesResultActivity activity);
}
