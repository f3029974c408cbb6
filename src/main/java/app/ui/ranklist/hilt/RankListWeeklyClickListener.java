/*
 * Handles a tap on the weekly toggle. It gives btnWeekly the selected drawable and paints the
 * all-time and daily buttons with the toggle color. If weeklyNeedsLoad is set, it shows the
 * progress bar and displays the user's weekly ranks. These ranks are read as a JSON string from
 * AppSharedPref, parsed by Gson into a Score array, tagged with rankType "YourWeeklyRank" and
 * passed to showRankList as a mutable list, with no loader called. The weekly flag is then cleared
 * and the other two flags set, so those tabs reload when chosen. Any unset button, progress bar or
 * appSharedPref throws an uninitialized-property exception.
 */
package app.ui.ranklist.hilt;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.prefs.AppSharedPref;
import com.e.quizapp.data.model.Score;
import com.e.quizapp.ui.rankListActivity.RankListActivity;
import com.google.gson.Gson;
import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

public final class RankListWeeklyClickListener implements View.OnClickListener {
    public final RankListActivity activity;

    @Override
    public final void onClick(View view) {
        RankListActivity rankListActivity=this.activity;
        int i = RankListActivity.DEFAULT_RANK;
        Intrinsics.checkNotNullParameter(rankListActivity,"this$0");
        TextView textView=rankListActivity.btnAllTime;
        if (textView != null) {
            textView.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
            TextView textView2=rankListActivity.btnWeekly;
            if (textView2 != null) {
                textView2.setBackground(ContextCompat.getDrawable(rankListActivity, R.drawable.rank_toggle));
                TextView textView3=rankListActivity.btnDaily;
                if (textView3 != null) {
                    textView3.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
                    // A repeated tap while the weekly list is shown skips this block and only
                    // repaints the three buttons.
                    if (rankListActivity.weeklyNeedsLoad) {
                        ProgressBar progressBar=rankListActivity.progressbar;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                            throw null;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        AppSharedPref appSharedPref=rankListActivity.appSharedPref;
                        if (appSharedPref != null) {
                            // Gson yields null for a null or empty string. The check on the next
                            // line then throws rather than showing an empty list.
                            Object json=new Gson().fromJson(appSharedPref.getYourWeeklyRanks(), Score[].class);
                            Intrinsics.checkNotNullExpressionValue(json,"Gson().fromJson(allTime, Array<Score>::class.java)");
                            // rankType is set before showRankList, so it is already in place when
                            // the list is shown.
                            rankListActivity.rankType = "YourWeeklyRank";
                            // toMutableList copies the parsed array into a new list before it is
                            // passed on.
                            rankListActivity.showRankList(kotlin.collections.ArraysKt.toMutableList((Score[]) json));
                            // The flags change only after showRankList returns. If parsing or
                            // display throws, weeklyNeedsLoad stays true and the next tap retries.
                            rankListActivity.allTimeNeedsLoad=true;
                            rankListActivity.weeklyNeedsLoad=false;
                            rankListActivity.dailyNeedsLoad=true;
                            return;
                        }
                        // Reached only when appSharedPref was never assigned, after the progress
                        // bar was already made visible.
                        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                        throw null;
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

    public RankListWeeklyClickListener(RankListActivity rankListActivity) {
        this.activity=rankListActivity;
    }
}
