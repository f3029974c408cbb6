/*
 * Handles a tap on the daily toggle. It marks btnDaily as selected and paints the other two
 * buttons with the toggle color. If dailyNeedsLoad is set, it shows the progress bar and displays
 * the user's daily ranks. These ranks are not fetched: they are read as a JSON string from
 * AppSharedPref, parsed by Gson into a Score array, tagged with rankType "YourDailyRank" and
 * passed to showRankList as a mutable list. The daily flag is then cleared and the all-time and
 * weekly flags set, so those tabs reload next time. Any unset button, progress bar or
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

public final class RankListDailyClickListener implements View.OnClickListener {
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
                textView2.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
                TextView textView3=rankListActivity.btnDaily;
                if (textView3 != null) {
                    textView3.setBackground(ContextCompat.getDrawable(rankListActivity, R.drawable.rank_toggle));
                    // Tapping the daily tab again while it is shown skips this block and changes
                    // only the button backgrounds.
                    if (rankListActivity.dailyNeedsLoad) {
                        ProgressBar progressBar=rankListActivity.progressbar;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                            throw null;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        AppSharedPref appSharedPref=rankListActivity.appSharedPref;
                        if (appSharedPref != null) {
                            // Gson returns null for a null or empty string. The check on the next
                            // line then throws instead of showing an empty list.
                            Object json=new Gson().fromJson(appSharedPref.getYourDailyRanks(), Score[].class);
                            Intrinsics.checkNotNullExpressionValue(json,"Gson().fromJson(allTime, Array<Score>::class.java)");
                            // rankType is assigned first, so it is already in place when
                            // showRankList runs.
                            rankListActivity.rankType = "YourDailyRank";
                            // toMutableList copies the parsed array into a new list, which is
                            // handed to showRankList.
                            rankListActivity.showRankList(kotlin.collections.ArraysKt.toMutableList((Score[]) json));
                            // The flags are updated only after showRankList returns. If parsing or
                            // display throws, dailyNeedsLoad stays true and the next tap retries.
                            rankListActivity.dailyNeedsLoad=false;
                            rankListActivity.allTimeNeedsLoad=true;
                            rankListActivity.weeklyNeedsLoad=true;
                            return;
                        }
                        // Reached only when appSharedPref was never assigned, after the progress
                        // bar has already been made visible.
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

    public RankListDailyClickListener(RankListActivity rankListActivity) {
        this.activity=rankListActivity;
    }
}
