package app.ui.rank.alltime.hilt;

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;

import j.h.b.j_2;

/**
 * Returns paging to page 1 and reloads. Zeroing both counts keeps the scroll listener idle until
 * the reload shows entries.
 */
public final class AllTimeRankResetTask implements Runnable {
    public final AllTimeRankFragment fragment;

    @Override
    public final void run() {
        AllTimeRankFragment allTimeRankFragment=this.fragment;
        int i = AllTimeRankFragment.NO_OFFSET;
        j_2.e(allTimeRankFragment,"this$0");
        allTimeRankFragment.totalCount=0;
        allTimeRankFragment.visibleCount=0;
        allTimeRankFragment.currentPage=1;
        allTimeRankFragment.showRanks();
    }

    public AllTimeRankResetTask(AllTimeRankFragment allTimeRankFragment) {
        this.fragment=allTimeRankFragment;
    }
}
