// Stand-in for Google Mobile Ads' MediaView (not the real SDK): shows the media content's main
// image in a plain ImageView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Video is never played here, unlike the real MediaView.
     */
    public void setMediaContent(MediaContent mediaContent) {
        removeAllViews();
        if (mediaContent == null) return;
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(mediaContent.getMainImage());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
