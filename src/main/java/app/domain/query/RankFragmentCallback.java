package app.domain.query;

import com.e.quizapp.ui.rank.RankFragment;

/**
 * Holds the fragment so the callback can reach it; it declares no methods of its own.
 */
public final class RankFragmentCallback implements e.e.b.c.c0.e_2.b_2 {
    public final RankFragment fragment;

    public RankFragmentCallback(RankFragment fragment2) {
        this.fragment = fragment2;
    }
}
