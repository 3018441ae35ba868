package handlers

import androidx.compose.runtime.MutableState

/**
 * A callback that writes [state], told apart by [kind]: 6, the movie detail's showtime tap (an index
 * becomes the selected showtime). Any other kind throws.
 */
class StateCallback(val state: MutableState<Any?>, val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        check(kind == 6) { "StateCallback kind $kind" }
        state.value = value
    }
}
