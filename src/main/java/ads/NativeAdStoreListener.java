package ads;

import com.e.quizapp.MyApp;
import com.google.android.gms.ads.nativead.NativeAd;

/** Stateless shared instance of the callback. */
public final class NativeAdStoreListener implements NativeAd.OnNativeAdLoadedListener {
  /**
   * Single shared instance, because the class has no state.
   */
  public static final NativeAdStoreListener INSTANCE = new NativeAdStoreListener();

  /** Keeps each loaded native ad for the lists that show them. */
  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    // Each load appends to the shared list. Nothing here removes or caps entries, so the list
    // grows with every ad loaded.
    MyApp.Companion.getNativeAds().add(nativeAd);
  }
}
