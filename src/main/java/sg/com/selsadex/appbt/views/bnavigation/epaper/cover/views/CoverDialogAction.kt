package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * What the e-paper cover's dialogs do, told apart by [kind]: with an error handler, the login
 * dialog's answer leads to a login (0) or to the subscription offer (1); with the compose dialog's
 * visibility (0), a dismissal hides it.
 */
class CoverDialogAction private constructor(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val isDismissal: Boolean,
) : (Any?) -> Unit, () -> Unit {

    constructor(handler: CoverErrorHandler, context: Context, kind: Int) : this(handler, context, kind, false)

    constructor(visible: MutableState<Any?>, shown: Ref.BooleanRef, kind: Int) : this(visible, shown, kind, true)

    /** The login dialog was answered. */
    override fun invoke(result: Any?) {
        if (isDismissal) {
            invoke()
            return
        }
        val handler = first as CoverErrorHandler
        val context = second as Context
        handler.dialog?.dismiss()
        if (kind == 0) handler.login(context) else handler.subscribe(context)
    }

    /** The compose dialog was dismissed. */
    override fun invoke() {
        if (isDismissal) {
            @Suppress("UNCHECKED_CAST")
            (first as MutableState<Any?>).value = false
            (second as Ref.BooleanRef).element = false
        } else {
            invoke(null)
        }
    }
}
