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

import j.h.b.j_2;

/**
 * Selects the Daily tab, restyles the buttons and shows daily ranks parsed from stored JSON.
 */
public final class RankListDailyClickListener implements View.OnClickListener {
    public final RankListActivity activity;

    @Override
    public final void onClick(View view) {
        RankListActivity rankListActivity=this.activity;
        int i = RankListActivity.DEFAULT_RANK;
        j_2.e(rankListActivity,"this$0");
        // All three buttons, the progress bar and the preferences must be set, otherwise an
        // exception carrying the field name is thrown.
        TextView textView=rankListActivity.btnAllTime;
        if (textView != null) {
            textView.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
            TextView textView2=rankListActivity.btnWeekly;
            if (textView2 != null) {
                textView2.setBackgroundColor(ContextCompat.getColor(rankListActivity, R.color.rank_toggle));
                TextView textView3=rankListActivity.btnDaily;
                if (textView3 != null) {
                    textView3.setBackground(ContextCompat.getDrawable(rankListActivity, R.drawable.rank_toggle));
                    if (rankListActivity.dailyNeedsLoad) {
                        ProgressBar progressBar=rankListActivity.progressBar;
                        if (progressBar == null) {
                            j_2.k("progressbar");
                            throw null;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        AppSharedPref appSharedPref=rankListActivity.appPreferences;
                        if (appSharedPref != null) {
                            // The stored daily ranks string is parsed into a Score array, then
                            // turned into a list for display.
                            Object json=new Gson().fromJson(appSharedPref.getYourDailyRanks(), Score[].class);
                            j_2.d(json,"Gson().fromJson(allTime, Array<Score>::class.java)");
                            rankListActivity.showRankList(j.e.c_2.f((Object[]) json));
                            // The daily flag is cleared and the others are set, so only a tab
                            // switch brings a reload.
                            rankListActivity.dailyNeedsLoad=false;
                            rankListActivity.allTimeNeedsLoad=true;
                            rankListActivity.weeklyNeedsLoad=true;
                            return;
                        }
                        j_2.k("appSharedPref");
                        throw null;
                    }
                    return;
                }
                j_2.k("btnDaily");
                throw null;
            }
            j_2.k("btnWeekly");
            throw null;
        }
        j_2.k("btnAllTime");
        throw null;
    }

    public RankListDailyClickListener(RankListActivity rankListActivity) {
        this.activity=rankListActivity;
    }
}
