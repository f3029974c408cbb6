/*
 * Callback for ad library initialization. One shared instance is enough because it keeps no state
 * and ignores the reported status.
 */
package app.home.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HomeAdListener implements OnInitializationCompleteListener {
    public static final HomeAdListener INSTANCE = new HomeAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Nothing to do once initialization completes
    }
}
