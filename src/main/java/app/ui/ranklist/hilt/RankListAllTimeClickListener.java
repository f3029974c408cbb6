/*
 * Handles a tap on the all-time toggle of the rank list screen. It gives btnAllTime the selected
 * drawable and paints btnWeekly and btnDaily with the plain toggle color. Then, only if
 * allTimeNeedsLoad is set, it shows the progress bar and calls loadAllTimeRanks. Afterwards it
 * clears its own flag and sets the weekly and daily flags, so a tab reloads only when it is
 * reached from another tab. If any of the three buttons or the progress bar is unset, an
 * uninitialized-property exception is thrown.
 */
package app.ui.ranklist.hilt;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.e.quizapp.ui.rankListActivity.RankListActivity;
import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

public final class RankListAllTimeClickListener implements View.OnClickListener {
    public final RankListActivity activity;

    @Override
    public final void onClick(View view) {
        RankListActivity rankListActivity=this.activity;
        int i = RankListActivity.DEFAULT_RANK;
        Intrinsics.checkNotNullParameter(rankListActivity,"this$0");
        TextView textView=rankListActivity.btnAllTime;
        if (textView != null) {
            // The active tab gets the drawable while the other two get a flat color; this
            // difference is how the three buttons show which list is active.
            textView.setBackground(ContextCompat.getDrawable(rankListActivity, R.drawable.rank_toggle));
            TextView textView2=rankListActivity.btnWeekly;
            if (textView2 != null) {
                textView2.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
                TextView textView3=rankListActivity.btnDaily;
                if (textView3 != null) {
                    textView3.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
                    // A second tap while all-time is already shown finds the flag false and only
                    // repaints the buttons.
                    if (rankListActivity.allTimeNeedsLoad) {
                        ProgressBar progressBar=rankListActivity.progressbar;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                            throw null;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        rankListActivity.loadAllTimeRanks();
                        // The flags change only after loadAllTimeRanks returns. If that call
                        // throws, allTimeNeedsLoad stays true and the next tap tries again.
                        rankListActivity.allTimeNeedsLoad=false;
                        rankListActivity.weeklyNeedsLoad=true;
                        rankListActivity.dailyNeedsLoad=true;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnDaily");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnWeekly");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnAllTime");
        throw null;
    }

    public RankListAllTimeClickListener(RankListActivity rankListActivity) {
        this.activity=rankListActivity;
    }
}
