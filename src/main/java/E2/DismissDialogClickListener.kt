package E2

import android.content.DialogInterface

/** A dialog button that only closes its dialog (kind 0: the mobile-data notice of FeedNavigator). */
class DismissDialogClickListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
