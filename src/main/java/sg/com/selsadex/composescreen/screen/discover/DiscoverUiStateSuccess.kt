/*
 * Loaded state: the categories for the widget listing, plus the cinema list and selected index
 * that the cinema detail branch reads.
 */
package sg.com.selsadex.composescreen.screen.discover

import app.feed.model.WidgetCategoryCard

data class DiscoverUiStateSuccess(
    val widgetCategoryCards: List<WidgetCategoryCard>,
    val selectedCinemaIndex: Int,
    val currentCinemaList: List<Any>,
) : DiscoverUiState() {
    override fun toString(): String =
        "Success(widgetCategoryCards=$widgetCategoryCards, selectedCinemaIndex=$selectedCinemaIndex, currentCinemaList=$currentCinemaList)"
}
