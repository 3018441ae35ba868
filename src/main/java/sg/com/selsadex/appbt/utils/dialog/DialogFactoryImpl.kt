/*
 * Builds a platform Dialog for a DialogFactory.Type by switching on the enum's ordinal. Ordinal 0
 * gives a plain Dialog with a layout resource and a transparent window. Ordinals 1 to 3 give
 * single-button AlertDialogs, and ordinal 4 gives one with two buttons. Each button gets a
 * DialogClickListener that holds the caller's callback and a distinct number.
 */
package sg.com.selsadex.appbt.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import kotlin.NoWhenBranchMatchedException

class DialogFactoryImpl : DialogFactory {

    override fun createDialog(
        context: Context,
        type: DialogFactory.Type,
        params: Array<out String>,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: (() -> Unit)?
    ): Dialog {
        // Branches 1 to 4 read params[0] as the message, so callers must pass at least one string
        // or an ArrayIndexOutOfBoundsException is thrown. Branch 0 ignores params. Ordinals above
        // 4 throw NoWhenBranchMatchedException.
        return when (type.ordinal) {
            // Touches outside this dialog do not dismiss it. Because window is nullable, the
            // background is set only when a window exists.
            0 -> Dialog(context).apply {
                setContentView(2131624065)
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            1 -> AlertDialog.Builder(context)
                .setNeutralButton(
                    context.getString(2132084093),
                    DialogClickListener(onPositiveButtonClick, 1)
                )
                .setTitle(context.getString(2132084455))
                .setMessage(params[0])
                .create()
            2 -> AlertDialog.Builder(context)
                .setNeutralButton(
                    context.getString(2132084093),
                    DialogClickListener(onPositiveButtonClick, 0)
                )
                .setTitle(context.getString(2132083399))
                .setMessage(params[0])
                .create()
            // setCancelable(false) stops both back presses and outside touches from dismissing
            // this dialog.
            3 -> AlertDialog.Builder(context)
                .setPositiveButton(
                    context.getString(2132084093),
                    DialogClickListener(onPositiveButtonClick, 2)
                )
                .setMessage(params[0])
                .setCancelable(false)
                .create()
            // This is the only branch that uses onNegativeButtonClick. That callback may be null
            // and is passed to the listener unchanged.
            4 -> AlertDialog.Builder(context)
                .setPositiveButton(
                    context.getString(2132083223),
                    DialogClickListener(onPositiveButtonClick, 3)
                )
                .setNegativeButton(
                    context.getString(2132083222),
                    DialogClickListener(onNegativeButtonClick, 9)
                )
                .setMessage(params[0])
                .create()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
