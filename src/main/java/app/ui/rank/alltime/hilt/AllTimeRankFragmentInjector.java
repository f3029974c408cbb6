package app.ui.rank.alltime.hilt;

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;

/**
 * Injects {@link AllTimeRankFragment} members.
 */
public interface AllTimeRankFragmentInjector {


  /**
   * Injects the dependencies into {@link AllTimeRankFragment}.
   */
  void inject(AllTimeRankFragment allTimeRankFragment);
}
