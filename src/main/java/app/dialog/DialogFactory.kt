/*
 * Builds the dialogs requested through AppHelper's createDialog. It always returns a BaseDialog
 * with variant 0, the light layout, and passes all texts and listeners through unchanged.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.util4.AppHelper
import sg.com.selsadex.appbt.base.dialog.BaseDialogFactoryInterface

class DialogFactory(defaultXmlRes: Int) : AppHelper(defaultXmlRes) {

    override fun createDialog(
        context: Context,
        title: String?,
        description: String?,
        primaryText: String?,
        primaryListener: DialogInterface.OnClickListener?,
        secondaryText: String?,
        secondaryListener: DialogInterface.OnClickListener?
    ): Dialog {
        // The first Type constant is selected, and the when lists only LIGHT, so adding a constant
        // to Type requires a new branch here.
        return when (BaseDialogFactoryInterface.Type.values()[0]) {
            BaseDialogFactoryInterface.Type.LIGHT -> BaseDialog(
                context,
                title,
                description,
                primaryText,
                primaryListener,
                secondaryText,
                secondaryListener,
                0
            )
        }
    }

}
