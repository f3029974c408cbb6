package app.answersheet.adapter;

import com.e.quizapp.ui.quizResult.QuizResultActivity;

/**
 * Stateless, so one shared instance serves every caller; the callback ignores the status it
 * receives.
 */
public final class EmptyAdListener implements e.e.b.b.a.w.c_2 {
    public static final EmptyAdListener instance = new EmptyAdListener();

    @Override
    public final void a(e.e.b.b.a.w.b_2 status) {
        int initMarker = QuizResultActivity.initMarker;
    }
}
