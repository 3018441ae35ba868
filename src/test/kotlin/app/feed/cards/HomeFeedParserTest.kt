/*
 * Parses one CardsResponse with phone options and again with tablet options, checking each card's
 * type, the item's column span and page, and that cards with an invalid size are dropped. The
 * options carry the publication, a lambda that answers whether the device is a tablet, and the
 * span provider.
 */
package app.feed.cards

import app.time.TimeProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.cards.ColumnSpanProvider
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.platformdata.models.network.CardSizes
import sg.com.selsadex.platformdata.models.network.Cards
import sg.com.selsadex.platformdata.models.network.CardsResponse
import sg.com.selsadex.platformdata.models.network.Pagination

/** The home feed's cards response becomes the feed the home screen draws. */
class HomeFeedParserTest {
    /**
     * Each span has its own value, so an assertion can tell which size was chosen.
     */
    private val spans = object : ColumnSpanProvider {
        override val full = 12
        override val wide = 8
        override val mediumLarge = 6
        override val medium = 4
        override val mediumSmall = 3
        override val small = 2
    }

    /**
     * The lambda captures tablet, so each parser gives the same fixed answer every time it asks.
     */
    private fun parser(tablet: Boolean) =
        CardFeedParser(CardDataMaker(TimeProvider()), CardParserOptions(Publication.TamilMurasu(), { tablet }, spans))

    private val response = CardsResponse(
        data = listOf(
            Cards(
                cardId = "top", cardSizes = CardSizes(regular = "Minor", compact = "RegularOpinion"),
                items = listOf(CardItem(articleData = ArticleData(title = "Budget passed")))
            ),
            Cards(cardId = "broken", cardSizes = CardSizes(regular = "Invalid", compact = "Invalid")),
        ),
        pagination = Pagination(current = 2),
    )

    @Test
    fun phoneAndTabletLayoutsTypeTheSameCardsResponseBySizeAndDropInvalidCards() {
        val phone = parser(tablet = false).parseFeedComponent(response).feedList
        assertEquals(listOf("top"), phone.map { it.id })
        // On a phone the compact size RegularOpinion sets the type; the tablet below takes the
        // regular Minor.
        assertEquals(CardType.REGULAR_OPINION, phone[0].type)
        val item = phone[0].listData.single()
        assertEquals("Budget passed", item.title)
        // The phone item spans the full 12 columns; the tablet's Minor item spans only small, 2.
        assertEquals(spans.full, item.columnSpan)
        // The page is taken from pagination's current, 2.
        assertEquals(2, item.page)

        val tablet = parser(tablet = true).parseFeedComponent(response).feedList.single()
        assertEquals(CardType.MINOR, tablet.type)
        // The card with Invalid sizes is missing from both lists, leaving one card each.
        assertEquals(spans.small, tablet.listData.single().columnSpan)
    }
}
