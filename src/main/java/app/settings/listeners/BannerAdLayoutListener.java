/*
 * Loads the settings screen's adaptive banner ad once its container has been laid out. On the
 * first global layout pass it sets the ad unit and works out the banner width in dp. That width
 * comes from the container width or, failing that, the screen width. It then asks for an anchored
 * adaptive size for that width and sends an ad request. The fragment's adLoaded flag stops later
 * layout passes from repeating this.
 */
package app.settings.listeners;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.e.quizapp.ui.settings.SettingsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.liilab.gk_quiz.R;

public final class BannerAdLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SettingsFragment fragment;

    public BannerAdLayoutListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        SettingsFragment fragment = this.fragment;


        // The banner is sized from the ad view layout, so it is loaded only once that
        // view is laid out and its width is known.
        if (!fragment.adLoaded) {
            // The flag is set before any loading work, because global layout callbacks keep firing
            // on every later layout pass.
            fragment.adLoaded = true;

            fragment.getAdView().setAdUnitId(fragment.getResources().getString(R.string.admob_banner_id));

            AdView adView = fragment.getAdView();
            Activity activity = fragment.getActivity();
            WindowManager windowManager;
            Display defaultDisplay;
            // The activity or its window manager can be absent, for instance while the fragment is
            // not attached, and then the metrics are left unfilled.
            if (activity != null && (windowManager = activity.getWindowManager()) != null) {
                defaultDisplay = windowManager.getDefaultDisplay();
            } else {
                defaultDisplay = null;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(metrics);
            }
            float density = metrics.density;

            // Falls back to the screen width while the layout has no width yet
            float adWidthPixels = fragment.getAdViewLayout().getWidth();
            if (adWidthPixels == 0.0F) {
                adWidthPixels = metrics.widthPixels;
            }
            // Converts pixels to dp for the ad size call: 1080 px at density 2.75 gives 392.7,
            // which truncates to 392.
            int adWidth = (int) (adWidthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.requireContext(), adWidth);
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            fragment.getAdView().loadAd(adRequest);
        }
    }
}
