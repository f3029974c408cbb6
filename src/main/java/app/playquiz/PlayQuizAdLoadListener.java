package app.playquiz;

/**
 * Callback that ignores its argument.
 */
public final class PlayQuizAdLoadListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    /**
     * Shared instance; the callback keeps no state, so one object serves every caller.
     */
    public static final PlayQuizAdLoadListener INSTANCE = new PlayQuizAdLoadListener();

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus item) {
        // Nothing to do.
    }
}
