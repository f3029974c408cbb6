/*
 * Receives ad load callbacks and ignores both success and failure.
 */
package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadListener : AdListener() {
    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
    }
}
