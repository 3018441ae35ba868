@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.helpers2.SearchField

/** Restarts SearchField with the arguments of its last composition. */
class SearchFieldRestart(
    private val searchQuery: String,
    private val modifier: Modifier,
    private val placeholder: String?,
    private val shouldFocus: Boolean,
    private val onSearchActivated: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onEmptyAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        SearchField(
            searchQuery, modifier, placeholder, shouldFocus, onSearchActivated, onSearch, onEmptyAction, composer,
            updateChangedFlags(changed or 1)
        )
    }
}
