/*
 * Stateless callback for the ads SDK's initialization; it ignores the reported status.
 */
package app.playquiz;

/**
 * Callback that ignores its argument.
 */
public final class PlayQuizAdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    /**
     * One shared instance serves every caller, since there are no fields.
     */
    public static final PlayQuizAdsInitListener INSTANCE = new PlayQuizAdsInitListener();

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus item) {
        // Nothing to do.
    }
}
