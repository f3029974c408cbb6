/*
 * Loads an adaptive banner ad into the quiz result screen once the first global layout pass has
 * run. On its first call it sets the activity's initialLayoutComplete flag, so later layout passes
 * do nothing. It then sets the ad unit id from a string resource and turns the container width (or
 * the screen width) into density-independent pixels. It asks for an anchored adaptive size for the
 * current orientation and sends a plain ad request. The listener reads the activity's adView and
 * adViewLayout fields, so both must be assigned before layout, or an uninitialized-property
 * exception names the missing field.
 */
package app.answersheet.adapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.e.quizapp.ui.quizResult.QuizResultActivity;
import com.liilab.gk_quiz.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuizResultActivity activity;

    public AdBannerLayoutListener(QuizResultActivity quizResultActivity) {
        this.activity = quizResultActivity;
    }

    @Override
    public final void onGlobalLayout() {
        QuizResultActivity activity2 = this.activity;
        int initMarker = QuizResultActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        if (!activity2.initialLayoutComplete) {
            // The flag is set before any other work, so the ad is requested at most once; if a
            // later step throws, the flag stays set and later passes do not retry.
            activity2.initialLayoutComplete = true;
            AdView adView = activity2.adView;
            // Every null branch below ends in an UninitializedPropertyAccessException naming the
            // field; the throw null after it is never reached.
            if (adView != null) {
                Resources resources = activity2.getResources();
                int bannerIdRes = R.string.admob_banner_id;
                adView.setAdUnitId(resources.getString(bannerIdRes));
                AdView adView2 = activity2.adView;
                if (adView2 != null) {
                    WindowManager windowManager = activity2.getWindowManager();
                    Display display = null;
                    if (windowManager != null) {
                        display = windowManager.getDefaultDisplay();
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // If there is no display, the metrics object is left as constructed rather
                    // than filled from a screen.
                    if (display != null) {
                        display.getMetrics(displayMetrics);
                    }
                    float density = displayMetrics.density;
                    FrameLayout frameLayout = activity2.adViewLayout;
                    if (frameLayout != null) {
                        // The container's own width is preferred, so the banner matches its slot
                        // rather than the whole screen.
                        float adWidthPixels = (float) frameLayout.getWidth();
                        // Falls back to the screen width while the layout has no width yet.
                        if (adWidthPixels == 0.0f) {
                            adWidthPixels = (float) displayMetrics.widthPixels;
                        }
                        // Pixels are divided by density and truncated: a 1080-pixel container at
                        // density 2.75 gives (int) 392.7 = 392 dp.
                        int adWidth = (int) (adWidthPixels / density);
                        // The SDK picks the banner height for this width in the current
                        // orientation; the size must be set before loadAd.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity2, adWidth);
                        Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)");
                        adView2.setAdSize(adSize);
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        // The request carries no targeting or extras.
                        AdRequest adRequest = adRequestBuilder.build();
                        AdView adView3 = activity2.adView;
                        if (adView3 != null) {
                            adView3.loadAd(adRequest);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adViewLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
        }
    }
}
