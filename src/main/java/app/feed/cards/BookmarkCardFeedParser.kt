/*
 * Marks which parsed feed cards are already bookmarked. It runs the base CardFeedParser parse,
 * then loads every stored bookmark synchronously. For each bookmark whose articleId equals a card
 * item's article id, it flags the card at the same index in listData. The displayCategory flag
 * drives both the card-building override and the shouldDisplayCategory hook, so it has to be set
 * before parsing.
 */
package app.feed.cards

import sg.com.selsadex.platformdata.models.bookmark.BookmarkStorage
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.network.CardItem

open class BookmarkCardFeedParser(
    private val bookmarkStorage: BookmarkStorage,
    cardDataMaker: CardDataMaker,
    cardParserOptions: CardParserOptions
) : CardFeedParser(cardDataMaker, cardParserOptions) {
    /**
     * This is read while cards are built, so changing it after a parse leaves existing cards as
     * they were.
     */
    var displayCategory: Boolean = false

    final override fun createCardData(cardItem: CardItem): CardData {
        return super.createCardData(cardItem).also {
            it.hasCategoryListing = false
            it.displayCategory = displayCategory
        }
    }

    final override fun shouldDisplayCategory(): Boolean = displayCategory

    override fun parseFeedComponent(data: Any?): FeedComponentData {
        return super.parseFeedComponent(data).run {
            val feedListCopy = feedList
            // blockingGet holds the calling thread until bookmark storage returns its result.
            val completable = bookmarkStorage.loadAllBookMarks().blockingGet()
            val pagination = pagination
            completable!!.map {
                feedListCopy.forEach { feedData ->
                    feedData.listItems.forEachIndexed { index, cardItem ->
                        when {
                            it.articleId == cardItem.articleData?.id -> {
                                // Looking up by index works because the base parser builds
                                // listData by mapping listItems in order.
                                feedData.listData[index].isBookmark = true
                            }
                        }
                    }
                }
            }
            return FeedComponentData(feedListCopy.toMutableList(), pagination)
        }
    }
}
