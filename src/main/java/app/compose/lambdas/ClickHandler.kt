package app.compose.lambdas

import androidx.compose.ui.focus.FocusState
import kotlin.jvm.functions.Function1 as BooleanCallback
import kotlin.jvm.functions.Function0 as ZeroArgFunction

class ClickHandler(val onClick: ZeroArgFunction<Any?>?, val kind: Int) : BooleanCallback<Any?, Any?> {
    override fun invoke(focus: Any?): Any {
        // Kind 2 tolerates a null onClick and fires only when a() is true. Other kinds need an Int
        // and a non-null onClick.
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
