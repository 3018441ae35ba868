/*
 * Shows one billing error dialog at a time, built through the dialog factory. A throwable with a
 * null or empty message gets generic two-button text from string resources. Otherwise the
 * throwable's message becomes the body of a one-button dialog.
 */
package sg.com.selsadex.appbt.inapppurchase.billing

import android.app.Dialog
import android.content.Context
import app.dialog.DialogFactory
import sg.com.selsadex.loginmodule.LoginManager

class BillingErrorDialog(
    val dialogFactory: DialogFactory,
    val loginManager: LoginManager
) {

    @JvmField var currentDialog: Dialog? = null

    fun showError(context: Context, e: Throwable) {

        val positiveText = context.getString(2132083643)
        val title = context.getString(2132083641)
        val message = context.getString(2132083644)
        // Closing the previous dialog first keeps only the newest one on screen.
        currentDialog?.dismiss()

        if (e.message.isNullOrEmpty()) {
            currentDialog = dialogFactory.createDialog(context, title, message,
                positiveText, DismissDialogClickListener(this, 0),
                context.getString(2132083642), DismissDialogClickListener(this, 0)
            )
        } else {
            currentDialog = dialogFactory.createDialog(
                context,
                context.getString(2132083599),
                e.message!!,
                context.getString(2132084093),
                DismissDialogClickListener(this, 1), null, null
            )
        }

        val dialog = currentDialog
        dialog?.setOnDismissListener {
            // The identity check stops an older dialog's late dismiss callback from clearing the
            // reference to a newer dialog.
            if (currentDialog === dialog) currentDialog = null
        }
        dialog?.show()
    }

}
