/*
 * Hands the section currently held in selectedItem to the listener's onSectionSelected, reading
 * the value once per call.
 */
package sg.com.selsadex.composescreen.screen.home

import listener.CardListener
import sg.com.selsadex.composescreen.model.SectionItem

import androidx.compose.runtime.MutableState

internal suspend fun mediaHomeSelectionEffect(listener: CardListener, selectedItem: MutableState<SectionItem>) {
    listener.onSectionSelected(selectedItem.value)
}
