/*
 * Restarts the all-time rank list from scratch: it clears the fragment's paging counters, sets
 * currentPage back to 1 and calls showRanks.
 */
package app.ui.rank.alltime.hilt;

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AllTimeRankResetTask implements Runnable {
    public final AllTimeRankFragment fragment;

    @Override
    public final void run() {
        AllTimeRankFragment allTimeRankFragment=this.fragment;
        int i = AllTimeRankFragment.NO_OFFSET;
        Intrinsics.checkNotNullParameter(allTimeRankFragment,"this$0");
        // With both counters at zero, the scroll listener's lastCount < visibleCount test stays
        // false until visibleCount grows again.
        allTimeRankFragment.lastCount=0;
        allTimeRankFragment.visibleCount=0;
        allTimeRankFragment.currentPage=1;
        allTimeRankFragment.showRanks();
    }

    public AllTimeRankResetTask(AllTimeRankFragment allTimeRankFragment) {
        this.fragment=allTimeRankFragment;
    }
}
