/*
 * Jumps without animation to selectedIndex, placing that item at the list's start with zero
 * offset.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToSelectedItem(listState: LazyListState, selectedIndex: Int) {
    listState.scrollToItem(selectedIndex, 0)
}
