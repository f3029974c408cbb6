package app.ui.rank.weekly.hilt;

import com.e.quizapp.ui.rank.weeklyRank.WeeklyRankFragment;

/**
 * Injects {@link WeeklyRankFragment} members.
 */
public interface WeeklyRankFragmentInjector {


  /**
   * Injects the dependencies into {@link WeeklyRankFragment}.
   */
  void inject(WeeklyRankFragment weeklyRankFragment);
}
