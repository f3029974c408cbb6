/*
 * Records the result of an interstitial ad load on HeadToHeadActivity: a loaded ad is stored in
 * activity.interstitialAd, and a failed load sets it to null, dropping any earlier ad.
 */
package ui.dualplay.headtohead

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val activity: HeadToHeadActivity) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
    }
}
