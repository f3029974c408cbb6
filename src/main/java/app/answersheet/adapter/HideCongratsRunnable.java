package app.answersheet.adapter;

import android.view.View;

import com.e.quizapp.ui.quizResult.QuizResultActivity;
import com.liilab.gk_quiz.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task that hides the result activity's congrats view when run.
 */
public final class HideCongratsRunnable implements Runnable {
    public final QuizResultActivity activity;

    public HideCongratsRunnable(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void run() {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // GONE also frees the view's layout space; if the layout has no view with this id,
        // findViewById returns null and this line throws.
        activity2.findViewById(R.id.congrats).setVisibility(View.GONE);
    }
}
