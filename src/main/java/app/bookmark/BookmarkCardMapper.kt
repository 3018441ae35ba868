/*
 * Holds a card data maker and two bookmark helpers: a mapper that marks every CardData as a
 * bookmark item, and a CardItem JSON adapter.
 */
package app.bookmark

import callback.BooleanCallback
import text.TextBuffer
import app.feed.cards.CardDataMaker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.N_2
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.usecase.bookmark.FeedDataMoshiAdapter

class BookmarkCardMapper(
    val cardDataMaker: CardDataMaker
) {

    val mapper: BooleanCallback = ResponseMapper(0)

    val cardItemAdapter: JsonAdapter<CardItem> = N_2(
        TextBuffer(3).apply { add(FeedDataMoshiAdapter()) }
    ).a(CardItem::class.java)
}
