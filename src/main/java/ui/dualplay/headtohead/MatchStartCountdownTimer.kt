/*
 * Counts down the wait before a match in one-second ticks and keeps activity.matchTimeLeft current
 * so the activity can read the remaining time. On finish it sets that value to zero and sets the
 * status bar color. Only when questions are already loaded does it reveal the app bar and quiz
 * layout, then show and animate the first question.
 */
package ui.dualplay.headtohead

import android.os.CountDownTimer
import android.view.View
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity
import com.liilab.gk_quiz.R
import java.util.Locale

class MatchStartCountdownTimer(
    private val activity: HeadToHeadActivity,
    timeoutMillis: Long
) :
    CountDownTimer(timeoutMillis, 1000) {
    override fun onFinish() {
        activity.setStatusBarColor(R.color.headToHead)
        activity.matchTimeLeft = 0
        if (activity.questionList.isNotEmpty()) {
            activity.setStatusBarColor(R.color.headToHead)
            activity.dualAppBarLayout.visibility = View.VISIBLE
            activity.quizLayout.visibility = View.VISIBLE
            activity.showNextQuestion()
            activity.animateQuestionIn()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.matchTimeLeft = millisUntilFinished
        val seconds = (millisUntilFinished / 1000).toInt() % 60
        val timerText = String.format(Locale.getDefault(), "%01d", seconds)
    }
}
