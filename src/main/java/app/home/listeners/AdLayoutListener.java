/*
 * Loads the home screen's banner ad the first time the fragment's layout settles, and sizes it to
 * the ad container. The listener reads and writes the fragment's isAdLoaded flag, adView and
 * adViewLayout, so it must be registered after those views exist. The flag keeps later layout
 * passes from requesting a second ad.
 */
package app.home.listeners;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.e.quizapp.ui.home.HomeFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.liilab.gk_quiz.R;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeFragment fragment;

    public AdLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        HomeFragment fragment = this.fragment;
        // Load the banner only once, on the first layout pass
        if (!fragment.isAdLoaded) {
            // The flag is set before the request is built, so a failed load is not retried on a
            // later layout pass.
            fragment.isAdLoaded = true;
            fragment.adView.setAdUnitId(fragment.getResources().getString(R.string.admob_banner_id));
            AdView adView = fragment.adView;
            Activity activity = fragment.getActivity();
            WindowManager windowManager;
            Display defaultDisplay;
            if (activity != null && (windowManager = activity.getWindowManager()) != null) {
                defaultDisplay = windowManager.getDefaultDisplay();
            } else {
                defaultDisplay = null;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(metrics);
            }
            // Adaptive banner sizes take a width in dp, so the pixel width is divided by density.
            // For example, a 1080 px container at density 2.75 gives 392 dp.
            float density = metrics.density;
            FrameLayout layout = fragment.adViewLayout;
            float adWidthPixels = layout.getWidth();
            // Fall back to the screen width while the container has no width yet
            int adWidth = (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density);
            // The ad library chooses the banner height for this width in the current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.requireContext(), adWidth);
            adView.setAdSize(adSize);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            fragment.adView.loadAd(adRequest);
        }
    }
}
