package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * The cinema picker's list (LazyItemListContent): one row per cinema name of [items], the one at
 * [selectedIndex] marked; a row tap selects it ([onSelected]) and goes back.
 */
class CinemaListItems(
    val items: List<Any?>,
    val onSelected: (Int) -> Unit,
    val navController: NavController,
    val selectedIndex: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) = scope.items(items.size, null, MovieCinemaPickerKeyFunction(items),
        MovieCinemaPickerItemContent(items, onSelected, navController, selectedIndex) as @Composable LazyItemScope.(Int) -> Unit)
}
