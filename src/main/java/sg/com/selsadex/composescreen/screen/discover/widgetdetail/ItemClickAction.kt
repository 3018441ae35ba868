package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import app.feed.model.EventItem
import app.feed.model.WidgetCategoryClickData

/**
 * Click action that passes the item's link (empty when missing) and title to onClick.
 * Both action types behave the same.
 */
class ItemClickAction(
    val onClick: (WidgetCategoryClickData) -> Unit,
    val item: EventItem,
    val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // A missing externalUrl becomes an empty string, so rawUrl is never null. Both
                // branches build identical data.
                val url = item.externalUrl ?: ""
                onClick(WidgetCategoryClickData(url = url, name = item.title))
            }
            else -> {
                val url = item.externalUrl ?: ""
                onClick(WidgetCategoryClickData(url = url, name = item.title))
            }
        }
    }
}
