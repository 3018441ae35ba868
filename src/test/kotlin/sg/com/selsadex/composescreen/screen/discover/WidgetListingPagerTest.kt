/*
 * Checks that PageChangeCollector, fed page numbers one at a time, reports the title of the card
 * under each page to its callback.
 */
package sg.com.selsadex.composescreen.screen.discover

import androidx.compose.ui.geometry.Size
import app.feed.model.WidgetCardHeader
import app.feed.model.WidgetCardSizes
import app.feed.model.WidgetCardStyle
import app.feed.model.WidgetCategoryCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.PageChangeCollector
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

class WidgetListingPagerTest {
    /**
     * Builds a minimal card in which only the title matters; the title fills both the card's own
     * title and its header text.
     */
    private fun card(title: String) = WidgetCategoryCard(
        title, WidgetCardSizes("regular", "compact"), WidgetCardHeader(title, ""),
        WidgetCardStyle(BackgroundImageUrl(), Size(1f, 1f)), emptyList(),
    )

    @Test
    fun theEndlessWidgetPagerReportsTheCardUnderEachPage() = runBlocking {
        val cards = listOf(card("Gold"), card("Currency"), card("Movies"))
        val selected = mutableListOf<String>()
        // the pager starts in the middle of a long run of repeated cards, at the first card
        val collector = PageChangeCollector(300, 200, { title: String -> selected += title }, cards)
        // Offsets from page 300 wrap over the three cards: 303 is offset 3 and lands back on Gold,
        // and 299 is offset −1 and wraps to Movies.
        for (page in listOf(300, 301, 302, 303, 299)) collector.emit(page)
        assertEquals(listOf("Gold", "Currency", "Movies", "Gold", "Movies"), selected)
    }
}
