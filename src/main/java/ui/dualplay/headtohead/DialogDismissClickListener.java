/*
 * Click handler that only dismisses the dialog it was given. The clicked view is ignored.
 */
package ui.dualplay.headtohead;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    @Override
    public final void onClick(View view) { dialog.dismiss(); }
    public DialogDismissClickListener(Dialog dialog)  { this.dialog = dialog; }
}
