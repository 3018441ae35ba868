package app.ui.focus

import androidx.compose.ui.focus.FocusState

/** A search field's focus listener: gaining focus runs [onFocused] (the field's onSearchActivated). */
class FocusChangedCallback(private val onFocused: () -> Unit, @Suppress("unused") private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) onFocused()
    }
}
