/*
 * Handles a dialog button click by branching on the kind number fixed at construction; the clicked
 * button index i is never consulted. Kinds 0 and 1 do nothing, and kinds 3 to 8 and every other
 * value, negative ones included, dismiss the dialog.
 */
package app.epaper.dialogs

import android.content.DialogInterface

import com.valtalia.enews.reader.ReaderActivity

/**
 * Dialog button listener; [kind] selects what a click does.
 */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {

        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
                ReaderActivity.m
            }
            3 -> {
                // Each dismissing branch assumes di is non-null; a null dialog makes !! throw
                // NullPointerException.
                di!!.dismiss()

            }
            4 -> {
                di!!.dismiss()

            }
            5 -> {
                di!!.dismiss()

            }
            6 -> {
                di!!.dismiss()

            }
            7 -> {
                di!!.dismiss()

            }
            8 -> {
                di!!.dismiss()

            }
            else -> {
                di!!.dismiss()

            }
        }

    }
    private fun dismissDialog(di: DialogInterface?, i: Int) {
    }
}
