/*
 * Shows an information dialog about points when its view is clicked. The dialog's title, message
 * and single OK button come from the fragment's string resources.
 */
package app.home.listeners;

import android.view.View;

import com.e.quizapp.ui.home.HomeFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.liilab.gk_quiz.R;

public final class PointsInfoClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PointsInfoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        String title = fragment.getString(R.string.point_dialog_title);
        builder.setTitle(title);
        String message = fragment.getString(R.string.point_dialog_message);
        builder.setMessage(message);
        String ok = fragment.getString(R.string.ok);
        DismissDialogListener listener = DismissDialogListener.INSTANCE;
        // The shared DismissDialogListener does nothing, so pressing OK only closes the dialog,
        // and no reference to the dialog is kept.
        builder.setPositiveButton(ok, listener);
        builder.create().show();
    }
}
