package sg.com.selsadex.composescreen.screen.home

import listener.CardListener
import sg.com.selsadex.composescreen.model.SectionItem

import androidx.compose.runtime.MutableState as X_2

internal suspend fun mediaHomeSelectionEffect(listener: CardListener, selectedItem: X_2<SectionItem>) {
    // Reads selectedItem.value only once, at the moment this effect runs.
    listener.onSectionSelected(selectedItem.value)
}
