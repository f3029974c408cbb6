package com.e.quizapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.liilab.gk_quiz.R

/**
 * Container of a native ad row in the FAQ list (FaqAdapter).
 */
class NativeAdViewFaq @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Fills a fresh ad view (headline, body, icon) from [nativeAd] and puts it in place of the
     * previous one, so a recycled row never holds two ads.
     */
    fun populateNativeAdForFaq(nativeAd: NativeAd) {
        // Inflated unattached so it can be filled completely before it replaces the old view
        // below.
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.item_native_ad_view_faq, this, false) as NativeAdView
        adView.headlineView = adView.findViewById(R.id.txt_ad_headline)
        adView.bodyView = adView.findViewById(R.id.txt_ad_body)
        adView.iconView = adView.findViewById(R.id.img_ad_app_icon)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        // A missing body is INVISIBLE and keeps its space; a missing icon is GONE and frees it.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // Called after the asset views are assigned, since the ad SDK takes them up when the ad is
        // set.
        adView.setNativeAd(nativeAd)
        removeAllViews()
        addView(adView)
    }
}
