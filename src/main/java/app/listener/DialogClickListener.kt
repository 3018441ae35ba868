package app.listener

import android.content.DialogInterface
import android.view.View
import app.dialog.BaseDialog

/**
 * A BaseDialog button's click: index 0 hands it to the primary listener as BUTTON_POSITIVE, 1 to
 * the secondary listener as BUTTON_NEGATIVE. The dialog is not dismissed here (its listeners
 * close it).
 */
class DialogClickListener(private val dialog: BaseDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) {
            dialog.primaryListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        } else {
            dialog.secondaryListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
