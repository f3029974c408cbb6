/*
 * Reacts to the full-screen ad events of a PlayQuizActivity by reloading its interstitial ad. When
 * the ad is dismissed or fails to show, it also hands control back through handleAdClosed so the
 * quiz flow resumes.
 */
package app.playquiz

import android.util.Log
import com.e.quizapp.ui.playquiz.PlayQuizActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdCallback(private val activity: PlayQuizActivity) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        activity.loadInterstitialAd()
        activity.handleAdClosed()
        Log.d("PlayQuizActivity", "onAdDismissedFullScreenContent: ..................")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.loadInterstitialAd()
        activity.handleAdClosed()
        Log.d("PlayQuizActivity", "onAdFailedToShowFullScreenContent: ..................")
    }

    override fun onAdShowedFullScreenContent() {
        // Once an ad is on screen, the activity's rewarded ad reference is cleared so the same ad
        // is not shown again.
        activity.mRewardedAd = null
        activity.loadInterstitialAd()
        Log.d("PlayQuizActivity", "onAdShowedFullScreenContent: ...............................")
    }
}
