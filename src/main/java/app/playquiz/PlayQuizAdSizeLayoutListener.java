package app.playquiz;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.liilab.gk_quiz.R;

/**
 * Sets up and loads the banner ad of {@link PlayQuizActivity} on the first layout pass only.
 */
public final class PlayQuizAdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PlayQuizActivity activity;

    public PlayQuizAdSizeLayoutListener(PlayQuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the banner ad, updates sizes, and loads the ad the first {@code onGlobalLayout} call.
     */
    @Override
    public void onGlobalLayout() {
        boolean shouldRun;
        // initialLayoutComplete records that setup already ran; layout fires often, so later passes do
        // nothing.
        if (!activity.initialLayoutComplete) {
            shouldRun = true;
        } else {
            shouldRun = false;
        }

        if (shouldRun) {
            // Set before the ad work, so a layout pass triggered by it returns at once.
            activity.initialLayoutComplete = true;

            activity.adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));

            // Anchored adaptive banner size for the layout width, falling back to the screen width
            AdView adView = activity.adView;
            WindowManager windowManager = activity.getWindowManager();
            Display display = null;
            // With no window manager or display, outMetrics keeps its defaults.
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            }
            DisplayMetrics outMetrics = new DisplayMetrics();
            if (display != null) {
                display.getMetrics(outMetrics);
            }
            float density = outMetrics.density;
            float adWidthPixels = activity.adViewLayout.getWidth();
            // Before the container is measured its width is 0, so the screen width is used
            // instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels;
            }
            // Pixels are turned into dp, e.g. 1080 px at density 3.0 gives a width of 360.
            AdSize adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));

            adView.setAdSize(adSize);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            // The request is sent only after the unit id and size are set.
            activity.adView.loadAd(adRequest);
        }
    }
}
