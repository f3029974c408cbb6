package app.ads.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.liilab.gk_quiz.R
import com.bumptech.glide.Glide

object ImageLoader {

/**
 * Shows R.drawable.bd_flag, with the same drawable as the placeholder.
 */
@JvmStatic
fun loadFlag(imageView: ImageView) {
    Glide.with(imageView.context).load(R.drawable.bd_flag).placeholder(R.drawable.bd_flag).into(imageView)
}

/**
 * A null imageUrl is passed through to load unchanged. ic_avatar is given to both error and placeholder.
 */
@JvmStatic
fun loadAvatar(imageView: ImageView, imageUrl: String?) {
    val requestManager = Glide.with(imageView.context)
    requestManager.load(imageUrl)
        .error(R.drawable.ic_avatar).placeholder(R.drawable.ic_avatar).dontAnimate()
        .into(imageView)
}

/**
 * imageUrl is a drawable resource id here, not a URL.
 */
@JvmStatic
fun loadAvatarResource(imageView: ImageView, imageUrl: Int) {
    Glide.with(imageView.context).load(imageUrl).placeholder(R.drawable.ic_avatar)
        .into(imageView)
}
}
