/*
 * Loads the next page of weekly ranks when the NestedScrollView hits its bottom and lastCount is
 * below displayedCount. It raises currentPage, records displayedCount as lastCount and calls
 * showPage with the new page.
 */
package app.ui.rank.weekly.hilt;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.e.quizapp.ui.rank.weeklyRank.WeeklyRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WeeklyRankScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WeeklyRankFragment fragment;

    @Override
    public final void onScrollChange(NestedScrollView view,int scrollX,int scrollY,int oldScrollX,int oldScrollY) {
        WeeklyRankFragment weeklyRankFragment=this.fragment;
        int i = WeeklyRankFragment.START_INDEX;
        Intrinsics.checkNotNullParameter(weeklyRankFragment,"this$0");
        // A missing child counts as height 0. With a child 2200 px tall in a 1600 px view, the
        // bottom is reached at scrollY 600.
        View childAt = view.getChildAt(0);
        // Reached the bottom and more entries are available: load the next page.
        if (scrollY == (childAt == null ? 0 : childAt.getMeasuredHeight()) - view.getMeasuredHeight() && weeklyRankFragment.lastCount < weeklyRankFragment.displayedCount) {
            int previousPage=weeklyRankFragment.currentPage;
            // currentPage is raised before showPage, so the field already matches the requested
            // page.
            weeklyRankFragment.currentPage=previousPage+1;
            // Blocks further loads until displayedCount grows past this recorded value.
            weeklyRankFragment.lastCount=weeklyRankFragment.displayedCount;
            weeklyRankFragment.showPage(previousPage+1);
        }
    }

    public WeeklyRankScrollListener(WeeklyRankFragment weeklyRankFragment) {
        this.fragment=weeklyRankFragment;
    }
}
