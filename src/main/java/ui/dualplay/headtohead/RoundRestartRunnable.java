package ui.dualplay.headtohead;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

/**
 * Animates the next question in and shows it on {@link Runnable#run()}.
 */
public final class RoundRestartRunnable implements Runnable {

    public final HeadToHeadActivity activity;

    public RoundRestartRunnable(HeadToHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateQuestionIn();
        activity.showNextQuestion();
    }
}
