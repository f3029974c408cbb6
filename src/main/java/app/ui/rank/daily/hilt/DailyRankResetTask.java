/*
 * Restarts the daily rank list: it clears the fragment's paging counters, sets page back to 1 and
 * calls loadDailyRanks.
 */
package app.ui.rank.daily.hilt;

import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DailyRankResetTask implements Runnable {
    public final DailyRankFragment fragment;

    @Override
    public final void run() {
        DailyRankFragment dailyRankFragment=this.fragment;
        int i = DailyRankFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(dailyRankFragment,"this$0");
        // With both counters at zero, the scroll listener's lastCount < visibleCount test stays
        // false until visibleCount grows again.
        dailyRankFragment.lastCount=0;
        dailyRankFragment.visibleCount=0;
        dailyRankFragment.page=1;
        dailyRankFragment.loadDailyRanks();
    }

    public DailyRankResetTask(DailyRankFragment dailyRankFragment) {
        this.fragment=dailyRankFragment;
    }
}
