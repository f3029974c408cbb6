package com.e.quizapp

import app.BaseApplication
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The application. Its component is built by [BaseApplication].
 */
class MyApp : BaseApplication() {

    /**
     * One list for the whole process; it starts empty and holders see later additions.
     */
    companion object {
        /** Native ads loaded at the start (AdUtils.createNativeAdLoader), shown in the lists. */
        val nativeAds: MutableList<NativeAd> = mutableListOf()
    }
}
