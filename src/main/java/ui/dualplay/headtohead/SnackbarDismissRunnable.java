package ui.dualplay.headtohead;

import com.google.android.material.snackbar.Snackbar;

/**
 * Runnable that calls the snackbar's k method, posted to run after a delay.
 */
public final class SnackbarDismissRunnable implements Runnable {
    public final Snackbar snackBar;
    @Override
    public final void run() { snackBar.show(); }
    public SnackbarDismissRunnable(Snackbar snackBar)  { this.snackBar = snackBar; }
}
