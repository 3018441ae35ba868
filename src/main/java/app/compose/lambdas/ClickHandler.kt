package app.compose.lambdas

import androidx.compose.ui.focus.FocusStateImpl
import app.functions.BooleanCallback
import app.functions.ZeroArgFunction

class ClickHandler(val onClick: ZeroArgFunction?, val kind: Int) : BooleanCallback {
    override fun invoke(focus: Any?): Any {
        // Kind 2 tolerates a null onClick and fires only when a() is true. Other kinds need an Int
        // and a non-null onClick.
        if (kind == 2) {
            val impl = focus as FocusStateImpl
            if (impl.a()) {
                onClick?.invoke()
            }
        } else {
            focus as Int
            onClick!!.invoke()
        }
        return Unit
    }
}
