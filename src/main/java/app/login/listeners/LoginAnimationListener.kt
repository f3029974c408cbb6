/*
 * When the listened-to animation ends, hides the login loading view and assigns the stored
 * animation to both buttons and the activity's left animation to both labels.
 */
package app.login.listeners

import android.view.animation.Animation
import com.e.quizapp.ui.login.LoginActivity

class LoginAnimationListener(
    private val activity: LoginActivity,
    private val animation: Animation
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        activity.hideLoading()
        // this.animation is the constructor's animation, not the finished one passed in as the
        // parameter.
        activity.googleBtn.setAnimation(this.animation)
        activity.labelOr.setAnimation(activity.leftAnimation)
        activity.labelSignInWith.setAnimation(activity.leftAnimation)
        activity.guestBtn.setAnimation(this.animation)
    }

}
