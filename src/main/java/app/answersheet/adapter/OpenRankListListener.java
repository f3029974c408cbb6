/*
 * Click listener that records in AppSharedPref that navigation comes from the quiz result, then
 * opens RankListActivity. The result screen is not finished, so Back returns to it.
 */
package app.answersheet.adapter;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.quizResult.QuizResultActivity;
import com.e.quizapp.ui.rankListActivity.RankListActivity;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class OpenRankListListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public OpenRankListListener(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void onClick(View view) {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AppSharedPref appSharedPref = activity2.appSharedPref;
        if (appSharedPref != null) {
            // The flag is written before the new activity is started, so it is already stored when
            // the rank list opens.
            appSharedPref.setFromQuizResult(true);
            activity2.startActivity(new Intent(activity2, RankListActivity.class));
            return;
        }
        // Reached only when appSharedPref was never assigned; nothing is started.
        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
        throw null;
    }
}
