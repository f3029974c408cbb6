/*
 * Member-injection hook for ChallengesActivity, called by InjectionContextListener.
 */
package app.ui.challenges.listeners;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;

public interface ChallengesActivityInjector {

    public abstract void inject(ChallengesActivity uncheckedType);

}
