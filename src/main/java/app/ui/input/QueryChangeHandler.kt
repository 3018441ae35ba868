package app.ui.input

import androidx.compose.runtime.MutableState

/** A search field's text change: the typed text becomes the query. */
class QueryChangeHandler(private val queryState: MutableState<String>, @Suppress("unused") private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        queryState.value = text
    }
}
