package app.ui.ranklist.hilt;

import com.e.quizapp.ui.rankListActivity.RankListActivity;

/**
 * Injects {@link RankListActivity} members.
 */
public interface RankListActivityInjector {


  /**
   * Injects the dependencies into {@link RankListActivity}.
   */
  void inject(RankListActivity rankListActivity);
}
