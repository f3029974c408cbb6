package app.ui.rank.daily.hilt;

import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment;

/**
 * Injects {@link DailyRankFragment} members.
 */
public interface DailyRankFragmentInjector {


  /**
   * Injects the dependencies into {@link DailyRankFragment}.
   */
  void inject(DailyRankFragment dailyRankFragment);
}
