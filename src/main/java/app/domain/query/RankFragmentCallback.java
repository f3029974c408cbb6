package app.domain.query;

import com.e.quizapp.ui.rank.RankFragment;

/**
 * Holds the fragment so the callback can reach it, and titles the tabs.
 */
public final class RankFragmentCallback implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final RankFragment fragment;

    public RankFragmentCallback(RankFragment fragment2) {
        this.fragment = fragment2;
    }

    /** Titles the tabs in RankPagerAdapter's order. */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "All time" : position == 1 ? "Weekly" : "Daily");
    }
}
