/*
 * Parses feeds exactly like CardFeedParser, except that once the base card is built, each card's
 * category is overwritten with an empty string.
 */
package app.feed.cards

import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.network.CardItem

class UncategorizedCardFeedParser(
    cardDataMaker: CardDataMaker,
    cardParserOptions: CardParserOptions
) : CardFeedParser(cardDataMaker, cardParserOptions) {
    override fun createCardData(cardItem: CardItem): CardData {
        return super.createCardData(cardItem).also {
            it.category = ""
        }
    }
}
