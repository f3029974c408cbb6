// Stand-in for Google Mobile Ads' MediaContent (not the real SDK): a native ad's main image only.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
