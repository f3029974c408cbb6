// Stand-in for Google Mobile Ads' LoadAdError (not the real SDK); the stand-in loads never fail.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
