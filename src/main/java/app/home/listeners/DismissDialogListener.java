/*
 * Shared, stateless listener for a dialog button. It does nothing itself, and the dialog dismisses
 * itself after the press.
 */
package app.home.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button only closes the dialog
    }
}
