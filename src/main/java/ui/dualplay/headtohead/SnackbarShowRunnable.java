package ui.dualplay.headtohead;

import com.google.android.material.snackbar.Snackbar;

/**
 * Runnable that shows the snackbar, posted to run after a delay.
 */
public final class SnackbarShowRunnable implements Runnable {
    public final Snackbar snackBar;
    @Override
    public final void run() { snackBar.show(); }
    /**
     * Holds one snackbar; each run shows that same instance.
     */
    public SnackbarShowRunnable(Snackbar snackBar)  { this.snackBar = snackBar; }
}
