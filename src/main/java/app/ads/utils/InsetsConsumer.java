/*
 * Window-insets listener that returns the incoming insets with the system window insets consumed.
 * The single stateless INSTANCE can be shared by any number of views.
 */
package app.ads.utils;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsConsumer implements View.OnApplyWindowInsetsListener {
    public static final InsetsConsumer INSTANCE = new InsetsConsumer();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int value = InsetsValues.Holder.value;
        return windowInsets.consumeSystemWindowInsets();
    }
}
