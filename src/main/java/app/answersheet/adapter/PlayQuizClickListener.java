/*
 * Click listener that records in AppSharedPref that navigation comes from the quiz result, then
 * starts PlayQuizActivity and finishes the result screen.
 */
package app.answersheet.adapter;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.e.quizapp.ui.quizResult.QuizResultActivity;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class PlayQuizClickListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public PlayQuizClickListener(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void onClick(View view) {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AppSharedPref appSharedPref = activity2.appSharedPref;
        if (appSharedPref != null) {
            appSharedPref.setFromQuizResult(true);
            activity2.startActivity(new Intent(activity2, PlayQuizActivity.class));
            // Finishing after starting the next screen removes this result from the back stack, so
            // Back from the new quiz does not return to it.
            activity2.finish();
            return;
        }
        // Reached only when appSharedPref was never assigned; no activity is started or finished.
        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
        throw null;
    }
}
