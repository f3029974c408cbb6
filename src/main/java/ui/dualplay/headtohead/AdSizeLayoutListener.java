/*
 * Global-layout callback for the head-to-head screen that sets up and loads an anchored adaptive
 * banner once the ad container has been laid out. The width comes from the container, or from the
 * screen while the container's width is still zero, and is converted to dp for AdSize. Later
 * layout passes find initialLayoutComplete already set and do nothing.
 */
package ui.dualplay.headtohead;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;
import com.liilab.gk_quiz.R;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HeadToHeadActivity activity;
    @Override
    public final void onGlobalLayout() {
        HeadToHeadActivity r = activity;
        // Load the banner only once, after the first layout pass.
        if (!r.initialLayoutComplete) {
            // The flag is set before any ad work, so even if a later step throws, setup is not
            // attempted again on the next pass.
            r.initialLayoutComplete = true;
            r.adView.setAdUnitId(r.getResources().getString(R.string.admob_banner_id));
            com.google.android.gms.ads.AdView adView = r.adView;
            WindowManager windowManager = r.getWindowManager();
            Display display;
            if (windowManager == null) {
                display = null;
            } else {
                display = windowManager.getDefaultDisplay();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            if (display != null) {
                display.getMetrics(metrics);
            }
            float density = metrics.density;
            FrameLayout adViewLayout = r.adViewLayout;
            float adWidthPixels = adViewLayout.getWidth();
            // Fall back to the screen width while the container has no width yet.
            if (adWidthPixels == 0.0F) {
                adWidthPixels = metrics.widthPixels;
            }
            // AdSize takes dp, so pixels are divided by density and truncated: a 1080 px container
            // at density 2.75 gives 392 dp.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(r, (int) (adWidthPixels / density));
            adView.setAdSize(adSize);
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest request = builder.build();
            r.adView.loadAd(request);
        }
    }
    public AdSizeLayoutListener(HeadToHeadActivity activity)  { this.activity = activity; }
}
