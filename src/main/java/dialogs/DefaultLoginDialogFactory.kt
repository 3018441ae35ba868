/*
 * Builds an AlertDialog for a login dialog type. A when picks the message text and the positive
 * button's label, the positive button reports the type through onResult, and cancel closes the
 * dialog without calling it.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import sg.com.selsadex.appbt.R
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory

/**
 * The login and subscribe dialogs: a message and one button that answers with the dialog's type.
 */
class DefaultLoginDialogFactory : LoginDialogFactory {
    override fun createDialog(context: Context, type: LoginDialogFactory.Type, onResult: (Any?) -> Unit): Dialog {
        // This when is an expression with no else branch, so it has to cover every Type, and each
        // new Type needs its own message and button label here.
        val (message, button) = when (type) {
            // The message fills two placeholders, one with the online subscribe label and one with
            // the register label.
            LoginDialogFactory.Type.SHOW_LOGIN_SUBSCRIBE ->
                context.getString(
                    R.string.article_detail_paywall_login_register, context.getString(R.string.iap_subscribe_online),
                    context.getString(R.string.article_detail_paywall_register)
                ) to R.string.login
            LoginDialogFactory.Type.SHOW_SUBSCRIBE ->
                context.getString(R.string.article_detail_paywall_subscribe, context.getString(R.string.iap_subscribe_online)) to
                    R.string.iap_subscribe_online
        }
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> onResult(type) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
