/*
 * Provides one shared, stateless callback for when Mobile Ads initialization completes; it takes
 * no action on the reported status, so a single instance can serve every caller.
 */
package app.settings.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {

    public static final MobileAdsInitListener instance = new MobileAdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {

    }
}
