/*
 * Runs the countdown shown before a quiz starts, on PlayQuizActivity. Each second it stores the
 * remaining time, updates the counter and label, and animates the counter. On finish it switches
 * from the prepare layout to the quiz layout, shows the full quiz time, and presents the first
 * question.
 */
package app.playquiz

import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.e.quizapp.ui.playquiz.PlayQuizActivity
import com.liilab.gk_quiz.R
import java.util.Locale

class PrepareCountDownTimer(private val activity: PlayQuizActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.remainingMillis = millisUntilFinished
        // Only whole seconds modulo 60 are shown. For example, 3999 ms shows as 3.
        activity.prepareTimeCounter.text = String.format(Locale.getDefault(), "%01d", (millisUntilFinished / 1000).toInt() % 60)
        activity.labelStartIn.text = "Game will be start in  ${activity.prepareTimeCounter.text}  Seconds"
        val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
        activity.prepareTimeCounter.startAnimation(shakeAnimation)
    }

    override fun onFinish() {
        // statusBarColor exists only from Lollipop on, so older devices keep their bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        }

        activity.remainingMillis = 0
        // With no questions loaded, the prepare screen stays visible and no question is shown.
        if (activity.quizList.isNotEmpty()) {
            val prepareLayout = activity.prepareLayout
            val quizAppBarLayout = activity.quizAppBarLayout
            val quizLayout = activity.quizLayout

            prepareLayout.visibility = View.GONE
            quizAppBarLayout.visibility = View.VISIBLE
            quizLayout.visibility = View.VISIBLE
            // The selected quiz time is stored in seconds. For example, 90 becomes 90000 ms and
            // shows as 01:30.
            activity.quizTimeMillis = activity.appSharedPref.quizTimeSelect * 1000L
            val secondsRemaining = (activity.quizTimeMillis / 1000).toInt()
            val minutes = secondsRemaining / 60
            val seconds = secondsRemaining % 60
            val timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            activity.labelCountDownTimer.text = timeFormatted
            activity.showNextQuestion()
            activity.setupAnimations()
        }
    }


}
