package sg.com.selsadex.loginmodule.dialogs.login

import android.app.Dialog
import android.content.Context

/**
 * Makes the dialogs that ask a reader to log in or to subscribe before going on; the dialog's
 * button hands its [Type] to onResult.
 */
interface LoginDialogFactory {
    enum class Type {
        SHOW_LOGIN_SUBSCRIBE,
        SHOW_SUBSCRIBE
    }

    fun createDialog(context: Context, type: Type, onResult: (Any?) -> Unit): Dialog
}
