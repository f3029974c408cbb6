/*
 * Restarts the weekly rank list from scratch: it clears lastCount and displayedCount, sets
 * currentPage back to 1 and calls showWeeklyRanks.
 */
package app.ui.rank.weekly.hilt;

import com.e.quizapp.ui.rank.weeklyRank.WeeklyRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WeeklyRankResetTask implements Runnable {
    public final WeeklyRankFragment fragment;

    @Override
    public final void run() {
        WeeklyRankFragment weeklyRankFragment=this.fragment;
        int i = WeeklyRankFragment.START_INDEX;
        Intrinsics.checkNotNullParameter(weeklyRankFragment,"this$0");
        // With both counters at zero, the scroll listener's lastCount < displayedCount test stays
        // false until displayedCount grows again.
        weeklyRankFragment.lastCount=0;
        weeklyRankFragment.displayedCount=0;
        weeklyRankFragment.currentPage=1;
        weeklyRankFragment.showWeeklyRanks();
    }

    public WeeklyRankResetTask(WeeklyRankFragment weeklyRankFragment) {
        this.fragment=weeklyRankFragment;
    }
}
