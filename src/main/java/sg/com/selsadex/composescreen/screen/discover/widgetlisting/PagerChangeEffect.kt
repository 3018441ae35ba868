/*
 * Each time the pager settles on a new current page, it reports the card shown there to the
 * analytics callback; it suspends until its coroutine is cancelled.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.feed.model.WidgetCategoryCard

internal suspend fun PagerState.pagerChangeEffect(
    startIndex: Int,
    widgetCategoryCards: List<WidgetCategoryCard>,
    infiniteCount: Int,
    sendWidgetScreenAnalytics: (WidgetCategoryCard) -> Unit,
) {
    snapshotFlow { currentPage }
        .collect { page ->
            // Map the position in the endless pager back onto the card list
            if (widgetCategoryCards.isNotEmpty() && page in 0 until infiniteCount) {
                // mod never returns a negative value. For example, with startIndex 100 and 3
                // cards, page 101 maps to card 1 and page 98 also maps to card 1.
                sendWidgetScreenAnalytics(widgetCategoryCards[(page - startIndex).mod(widgetCategoryCards.size)])
            }
        }
}
