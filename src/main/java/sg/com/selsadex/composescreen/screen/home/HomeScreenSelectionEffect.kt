package sg.com.selsadex.composescreen.screen.home

import listener.CardListener
import sg.com.selsadex.composescreen.model.SectionItem

import androidx.compose.runtime.MutableState as X_2

internal suspend fun homeScreenSelectionEffect(listener: CardListener, selectedItem: X_2<SectionItem>) {
    // Passes whatever selection selectedItem holds at the moment this effect runs.
    listener.onSectionSelected(selectedItem.value)
}
