package app.ads.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.liilab.gk_quiz.R
import e.c.a.b_2
import e.c.a.h_2

/**
 * Shows R.drawable.bd_flag, with the same drawable set through j.
 */
fun loadFlag(imageView: ImageView) {
    b_2.d(imageView.context).l(R.drawable.bd_flag).j(R.drawable.bd_flag).z(imageView)
}

/**
 * A null imageUrl is passed through to A unchanged. ic_avatar is given to both f and j.
 */
fun loadAvatar(imageView: ImageView, imageUrl: String?) {
    val requestManager = b_2.d(imageView.context)
    h_2<Drawable>(requestManager.r, requestManager, Drawable::class.java, requestManager.s).A(imageUrl)
        .f(R.drawable.ic_avatar).j(R.drawable.ic_avatar).e()
        .z(imageView)
}

/**
 * imageUrl is a drawable resource id here, not a URL.
 */
fun loadAvatarResource(imageView: ImageView, imageUrl: Int) {
    b_2.d(imageView.context).l(imageUrl).j(R.drawable.ic_avatar)
        .z(imageView)
}
