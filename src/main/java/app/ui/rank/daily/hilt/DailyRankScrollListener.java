/*
 * Loads the next page of daily ranks when the NestedScrollView reaches its bottom and lastCount is
 * below visibleCount. It raises page, records visibleCount as lastCount and passes the new page
 * number to showRanks.
 */
package app.ui.rank.daily.hilt;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DailyRankScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final DailyRankFragment fragment;

    @Override
    public final void onScrollChange(
           NestedScrollView nestedScrollView,
        int scrollX,
        int scrollY,
        int oldScrollX,
        int oldScrollY) {
        DailyRankFragment dailyRankFragment=this.fragment;
        int i = DailyRankFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(dailyRankFragment,"this$0");
        // A missing child counts as height 0. With a child 3000 px tall in a 2000 px view, the
        // bottom is reached at scrollY 1000.
        View childAt = nestedScrollView.getChildAt(0);
        // Reached the bottom and more entries are available: load the next page.
        if (scrollY == (childAt==null?0:childAt.getMeasuredHeight())-nestedScrollView.getMeasuredHeight()&&dailyRankFragment.lastCount<dailyRankFragment.visibleCount) {
            int previousPage=dailyRankFragment.page;
            // page is raised before showRanks runs, so the field already holds the page being
            // requested.
            dailyRankFragment.page=previousPage+1;
            // Blocks further loads until visibleCount grows past the value recorded here.
            dailyRankFragment.lastCount=dailyRankFragment.visibleCount;
            dailyRankFragment.showRanks(previousPage+1);
        }
    }

    public DailyRankScrollListener(DailyRankFragment dailyRankFragment) {
        this.fragment=dailyRankFragment;
    }
}
