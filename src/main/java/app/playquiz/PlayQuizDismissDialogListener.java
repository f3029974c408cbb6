package app.playquiz;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the captured dialog when clicked.
 */
public final class PlayQuizDismissDialogListener implements View.OnClickListener {
    /**
     * The dialog this click closes, fixed at construction.
     */
    public final Dialog dialog;

    public PlayQuizDismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
