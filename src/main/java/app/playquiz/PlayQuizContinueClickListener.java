package app.playquiz;

import android.app.Dialog;
import android.view.View;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;

/**
 * Click listener that submits the quiz of {@link PlayQuizActivity} and dismisses the dialog.
 */
public final class PlayQuizContinueClickListener implements View.OnClickListener {
    public final PlayQuizActivity activity;
    public final Dialog dialog;

    public PlayQuizContinueClickListener(PlayQuizActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Submits quiz and dismisses dialog
     */
    @Override
    public void onClick(View v) {
        // The activity's current question list is submitted as it stands.
        activity.submitQuiz(activity.getQuizList());
        // Dismissed after submitting, so submitQuiz still runs while the dialog is open.
        dialog.dismiss();
    }
}
