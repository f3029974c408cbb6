/*
 * Loads the next page of all-time ranks when the user scrolls the NestedScrollView to its bottom.
 * It loads only while lastCount is below visibleCount. It then advances currentPage, records
 * visibleCount as lastCount, shows the progress bar and calls showPage with the new page.
 */
package app.ui.rank.alltime.hilt;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AllTimeRankScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final AllTimeRankFragment fragment;

    @Override
    public final void onScrollChange(NestedScrollView v,int scrollX,int scrollY,int oldScrollX,int oldScrollY) {
        AllTimeRankFragment fragment=this.fragment;
        int i = AllTimeRankFragment.NO_OFFSET;
        Intrinsics.checkNotNullParameter(fragment,"this$0");
        // A missing child counts as height 0. With a child 2400 px tall inside an 1800 px view,
        // the bottom is reached exactly at scrollY 600.
        View view=v.getChildAt(0);
        // Reached the bottom and more entries are available: load the next page.
        if (scrollY == (view==null?0:view.getMeasuredHeight())-v.getMeasuredHeight()&&fragment.lastCount<fragment.visibleCount) {
            fragment.currentPage++;
            // Copying visibleCount into lastCount blocks further loads until visibleCount grows,
            // so repeated scroll events at the bottom request one page.
            fragment.lastCount=fragment.visibleCount;
            ProgressBar progressBar=fragment.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                fragment.showPage(fragment.currentPage);
            } else {
                // When progressBar is unset, this throws instead of showing the page.
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                throw null;
            }
        }
    }

    public AllTimeRankScrollListener(AllTimeRankFragment allTimeRankFragment) {
        this.fragment=allTimeRankFragment;
    }
}
