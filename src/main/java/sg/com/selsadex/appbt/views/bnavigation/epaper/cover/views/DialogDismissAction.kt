package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * A button of the compose login/subscribe dialog on the cover screen: it hides the dialog, then
 * leads to the subscription offer ([kind] 0, the subscribe button) or to a login (1, the login
 * button; 2, the login/register dialog's button).
 */
class DialogDismissAction(
    private val host: FragmentErrorHandler,
    private val binding: Any?,
    private val visible: MutableState<Any?>,
    private val shown: Ref.BooleanRef,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        shown.element = false
        val context = host.binding?.root?.context ?: return
        if (kind == 0) host.errorHandler.subscribe(context) else host.errorHandler.login(context)
    }
}
