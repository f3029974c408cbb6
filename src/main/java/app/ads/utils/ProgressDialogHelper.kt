/*
 * Shows a modal progress dialog built from R.layout.progress_dialog_view and later dismisses it.
 * showProgressDialog fills in the optional title, whitens the card, and stores the new dialog in
 * the dialog field. dismissProgressDialog reads that field.
 */
package app.ads.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.liilab.gk_quiz.R

class ProgressDialogHelper {

    /**
     * Closes only the dialog from the most recent showProgressDialog call; before any, it does
     * nothing.
     */
    fun dismissProgressDialog() {
        if (::dialog.isInitialized) dialog.dismiss()
    }

    /**
     * Reassigned by every showProgressDialog call, so an earlier dialog that is still open can no
     * longer be closed through this helper.
     */
    lateinit var dialog: ProgressDialog

    class ProgressDialog(context: Context) :
        Dialog(context, R.style.CustomDialogTheme) {

        init {
            // The root background is set to R.color.trans before any content view is attached.
            window?.decorView?.rootView?.setBackgroundResource(R.color.trans);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // From API 20 the listener returns the insets with the system-window part consumed
                // instead of applying them, so the dialog content is not padded for system bars.
                window?.decorView?.setOnApplyWindowInsetsListener { _, insets -> insets.consumeSystemWindowInsets() }
            }
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    fun showProgressDialog(context: Context, title: CharSequence?): Dialog {
        // The cast throws ClassCastException unless the context is an Activity.
        val inflater = (context as Activity).layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog_view, null)

        if (title != null) {
            val titleText = dialogLayout.findViewById<TextView>(R.id.cp_title)
            titleText.text = title
        }

        dialogLayout.findViewById<CardView>(R.id.cp_cardview).setCardBackgroundColor(Color.parseColor("#ffffff"))



        dialog = ProgressDialog(context)
        dialog.setContentView(dialogLayout)

        // Back presses and outside touches cannot close it. Only an explicit dismiss does, through
        // dismissProgressDialog or the returned Dialog.
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }
}
