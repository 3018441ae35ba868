/*
 * Builds the content for a title card as UnknownContent holding the item's article title and
 * sub-headline, with empty strings when the article or a field is missing. Both branches of the
 * type switch build the same result, so the constructor's type does not change the output.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import app.content.CardParseResult
import app.content.ContentData
import app.content.UnknownContent

import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem

open class TitleCardParser(private val type: Int) : ComposeCardParser() {

    override fun parse(feedData: FeedData, cardItem: CardItem, cardData: CardData): CardParseResult {
        return when (type) {
            0 -> {
                cardItem.itemType
                UnknownContent(ContentData(cardItem.articleData?.title ?: "", cardItem.articleData?.subHeadline ?: ""))
            }
            else -> {
                cardItem.itemType
                UnknownContent(ContentData(cardItem.articleData?.title ?: "", cardItem.articleData?.subHeadline ?: ""))
            }
        }
    }
}
