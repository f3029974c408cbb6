/*
 * Runnable form of the next-question step: it animates the question in, then calls
 * showNextQuestion.
 */
package ui.dualplay.headtohead;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public final class HeadToHeadRestartRunnable implements Runnable {
    public final HeadToHeadActivity activity;
    @Override
    public final void run() {
        activity.animateQuestionIn();
        activity.showNextQuestion();
    }
    public HeadToHeadRestartRunnable(HeadToHeadActivity activity)  { this.activity = activity; }
}
