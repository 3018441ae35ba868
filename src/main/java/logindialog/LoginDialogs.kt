package logindialog

import android.app.Dialog
import android.content.Context
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory

/**
 * Makes a login or subscribe dialog with the factory that the app registers.
 */
object LoginDialogs {
    @JvmStatic
    fun createLoginDialog(
        factory: LoginDialogFactory,
        context: Context,
        type: LoginDialogFactory.Type,
        onResult: (Any?) -> Unit,
    ): Dialog = factory.createDialog(context, type, onResult)
}
