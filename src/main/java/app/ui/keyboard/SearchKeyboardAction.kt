package app.ui.keyboard

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/**
 * The keyboard's search key in a search field: hides the keyboard and searches for the typed
 * query.
 */
class SearchKeyboardAction(
    private val context: Context,
    @Suppress("unused") private val kind: Int,
    private val queryState: MutableState<*>,
    private val onSearch: (String) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val window = (context as? Activity)?.window
        val view = window?.currentFocus
        if (view != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
        onSearch(queryState.value as String)
    }
}
