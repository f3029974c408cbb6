package app.ui.main;

import android.view.View;

import com.e.quizapp.ui.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Click listener for the custom snackbar shown by {@link MainActivity}.
 */
public final class MainSnackbarDismissListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the click handler dismisses this Snackbar, not the clicked
     * view.
     */
    public final Snackbar snackBar;

    public MainSnackbarDismissListener(Snackbar snackBar) {
        this.snackBar = snackBar;
    }

    /**
     * Dismisses the captured Snackbar when the user clicks it.
     */
    @Override
    public void onClick(View v) {
        snackBar.dismiss();
    }
}
