package sg.com.selsadex.appbt.views.bnavigation.account

import callbacks.LogoutDialogCallbacks

/** A button of the logout question: [index] 0 confirms, 1 cancels. */
class LogoutDialogClickListener(private val callbacks: LogoutDialogCallbacks, private val index: Int) : () -> Unit {
    override fun invoke() {
        if (index == 0) callbacks.onConfirm() else callbacks.onCancel()
    }
}
