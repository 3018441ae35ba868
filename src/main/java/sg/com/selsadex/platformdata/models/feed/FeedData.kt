/*
 * One feed entry, with a card type defaulting to DEFAULT, list extras, card data, network items
 * and styling.
 */
package sg.com.selsadex.platformdata.models.feed

import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.network.CardItem

data class FeedData(
    var id: String = "",
    var type: CardType = CardType.DEFAULT,
    var cardDataListExtra: CardDataListExtra = CardDataListExtra(),
    var listData: List<CardData> = listOf(),
    var listItems: List<CardItem> = listOf(),
    var styleData: StyleData = StyleData(),
)
