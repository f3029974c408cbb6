/*
 * Injection entry point that fills a RankFragment's dependencies; BaseRankFragment casts its
 * generated component to it.
 */
package app.domain.query;

import com.e.quizapp.ui.rank.RankFragment;

public interface RankFragmentInjector {
    void injectRankFragment(RankFragment fragment);
}
