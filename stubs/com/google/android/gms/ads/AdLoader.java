// Stand-in for Google Mobile Ads' AdLoader (not the real SDK): loadAds hands the native-ad
// listener the asked number of plain NativeAd objects (text, a solid-colour icon), on the main
// looper. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private int pending;
    private int made;

    private AdLoader(Builder builder) {
        nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        for (int i = 0; i < maxNumberOfAds; i++) {
            int number = ++made;
            pending++;
            handler.post(() -> {
                pending--;
                if (nativeAdLoadedListener != null) nativeAdLoadedListener.onNativeAdLoaded(createAd(number));
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    private static NativeAd createAd(int number) {
        NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.rgb(0x43, 0xA0, 0x47)), Uri.EMPTY);
        MediaContent media = () -> new ColorDrawable(Color.rgb(0x90, 0xCA, 0xF9));
        return new NativeAd("Sample ad " + number, "A stand-in native ad.", "Open", icon, 4.0, media);
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        /** Loads never fail here, so the listener is never called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
