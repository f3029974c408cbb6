/*
 * Times one question: each one-second tick stores the remaining millis in activity.countDownMillis
 * and shows the whole seconds in labelCountDownTimer, and when time runs out it sets the counter
 * to zero and calls submitAnswer(5).
 */
package ui.dualplay.headtohead

import android.os.CountDownTimer
import android.widget.TextView
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity
import com.liilab.gk_quiz.R
import java.util.Locale

class QuestionCountdownTimer(
    private val activity: HeadToHeadActivity,
    timeoutMillis: Long
) :
    CountDownTimer(timeoutMillis, 1000) {
    override fun onFinish() {
        activity.countDownMillis = 0
        activity.submitAnswer(5)
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.countDownMillis = millisUntilFinished
        // Drops the fraction, so 9400 ms shows 9, and % 60 wraps longer times, so 61000 ms shows
        // 1.
        val seconds = (millisUntilFinished / 1000).toInt() % 60
        val timerText = String.format(Locale.getDefault(), "%01d", seconds)
        activity.findViewById<TextView>(R.id.labelCountDownTimer).text = timerText
    }
}
