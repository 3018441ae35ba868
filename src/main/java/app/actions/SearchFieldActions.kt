@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.compose
import app.ui.helpers2.SearchBar

// The search field's and search bar's state, actions and restart (app/ui/helpers2/AppUtilsKtComposables.kt).

/** The saved query state's initial value: [query]. */
class TextStateSupplier(private val query: String, @Suppress("unused") private val kind: Int) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf(query)
}

/** The search field's clear icon: empties the query and keeps the search active. */
class FlagResetAction(private val queryState: MutableState<*>, private val onSearchActivated: () -> Unit) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (queryState as MutableState<String>).value = ""
        onSearchActivated()
    }
}

/** The search field's placeholder text. */
class TextComposableLambda(private val text: String?, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose { Text(text = text ?: "") }
    }
}

/** Restarts SearchBar with the arguments of its last composition. */
class ComposeContentLambda(
    private val searchQuery: String,
    private val modifier: Modifier,
    private val placeholder: String?,
    private val shouldFocus: Boolean,
    private val onClose: () -> Unit,
    private val onSearchActivated: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onEmptyAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        SearchBar(
            searchQuery, modifier, placeholder, shouldFocus, onClose, onSearchActivated, onSearch, onEmptyAction, composer,
            updateChangedFlags(changed or 1)
        )
    }
}
