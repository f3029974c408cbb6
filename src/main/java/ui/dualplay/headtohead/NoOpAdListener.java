package ui.dualplay.headtohead;

/**
 * Listener that ignores its callback.
 */
public final class NoOpAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
        // nothing to do
    }
}
