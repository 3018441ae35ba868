/*
 * Passes each parse call to a new FeedCardParser built with type 0 rather than this parser's own
 * type, so it returns whatever FeedCardParser returns for the same three inputs.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import app.content.CardParseResult
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem

/**
 * Card parser that hands every card to [FeedCardParser].
 */
class DelegatingCardParser(type: Int) : TitleCardParser(type) {
    override fun parse(feedData: FeedData, cardItem: CardItem, cardData: CardData): CardParseResult {
        val delegatedParser = FeedCardParser(0)
        return delegatedParser.parse(feedData, cardItem, cardData)
    }
}
