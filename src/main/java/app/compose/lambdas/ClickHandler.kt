/*
 * Adapts a zero-argument action to a one-argument callback whose argument type depends on kind.
 */
package app.compose.lambdas

import androidx.compose.ui.focus.FocusState
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function0

class ClickHandler(val onClick: Function0<Any?>?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 2 expects a FocusState and runs onClick only while focused, skipping a null onClick.
     * Any other kind casts the argument to Int, ignores its value, and throws NullPointerException
     * through !! if onClick is null.
     */
    override fun invoke(focus: Any?): Any {
        if (kind == 2) {
            val impl = focus as FocusState
            if (impl.isFocused) {
                onClick?.invoke()
            }
        } else {
            focus as Int
            onClick!!.invoke()
        }
        return Unit
    }
}
