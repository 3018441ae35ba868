package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.content.DialogInterface

/**
 * The button of the cover's error dialog: it closes the dialog.
 */
class CoverDialogButton(private val handler: CoverErrorHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        handler.dialog = null
    }
}
