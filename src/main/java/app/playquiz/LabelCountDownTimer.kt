/*
 * Runs the quiz clock, one tick per second, on PlayQuizActivity. Each tick stores the remaining
 * milliseconds and shows them as minutes and seconds; when time runs out, it locks the options and
 * submits the quiz.
 */
package app.playquiz

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import com.e.quizapp.ui.playquiz.PlayQuizActivity
import com.liilab.gk_quiz.R
import java.util.Locale

class LabelCountDownTimer(private val activity: PlayQuizActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.quizTimeMillis = millisUntilFinished
        // Integer division drops partial seconds, so 125400 ms becomes 125 s, which shows as
        // 02:05.
        val secondsRemaining = (millisUntilFinished / 1000).toInt()
        val minutes = secondsRemaining / 60
        val seconds = secondsRemaining % 60
        val timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        activity.labelCountDownTimer.text = timeFormatted
        val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
    }

    override fun onFinish() {
        // The options are disabled before submitting so no answer can change during submission.
        activity.quizTimeMillis = 0
        activity.disableOptions()
        activity.submitQuiz(activity.quizList) // Automatically submit the quiz if time runs out
    }


}
