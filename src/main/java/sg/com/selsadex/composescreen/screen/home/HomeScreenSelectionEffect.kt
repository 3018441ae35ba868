/*
 * Reads the section currently held in selectedItem once and forwards it to the listener's
 * onSectionSelected.
 */
package sg.com.selsadex.composescreen.screen.home

import listener.CardListener
import sg.com.selsadex.composescreen.model.SectionItem

import androidx.compose.runtime.MutableState

internal suspend fun homeScreenSelectionEffect(listener: CardListener, selectedItem: MutableState<SectionItem>) {
    listener.onSectionSelected(selectedItem.value)
}
