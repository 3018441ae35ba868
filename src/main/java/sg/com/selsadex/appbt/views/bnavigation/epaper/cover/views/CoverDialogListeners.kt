package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.content.DialogInterface

/**
 * A cover dialog was closed: the handler no longer holds it ([kind] 0 the error dialog, 1 any
 * dialog).
 */
class CoverDialogDismissListener(private val handler: CoverErrorHandler, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (handler.dialog === dialog) {
            handler.dialog = null
        }
    }
}

/**
 * A cover dialog is showing: it is the one the handler holds, so that leaving the screen dismisses
 * it.
 */
class CoverDialogShowListener(private val handler: CoverErrorHandler) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        if (handler.dialog == null && dialog is android.app.Dialog) {
            handler.dialog = dialog
        }
    }
}
