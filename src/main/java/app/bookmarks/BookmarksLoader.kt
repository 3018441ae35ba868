package app.bookmarks

import com.squareup.moshi.Moshi
import app.feed.cards.CardDataMaker
import sg.com.selsadex.platformdata.enums.feed.CardType
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem
import sg.com.selsadex.platformdata.models.bookmark.BookmarkStorage
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem

/**
 * Bookmarks of the app: each is stored under its article id with the bookmarked card as JSON, and
 * listed newest first as one feed entry per card.
 */
class BookmarksLoader(
    private val storage: BookmarkStorage,
    moshi: Moshi,
    /** Makes the card data that a listed card is drawn from (without it, an entry draws no card). */
    private val cardDataMaker: CardDataMaker? = null,
) {

    private val cardAdapter = moshi.adapter(CardItem::class.java)

    fun getBookmark(articleId: String): Single<List<BookmarkItem>> = storage.getBookmark(articleId)

    fun getBookmarks(): Flow<List<BookmarkItem>> = storage.getBookmarks()

    /** Stores the card under its article's id; the caller saves only cards with an article. */
    fun saveBookmark(item: CardItem): Single<Unit> = Single.fromCallable {
        storage.addBookMark(BookmarkItem(item.articleData!!.id, cardAdapter.toJson(item), System.currentTimeMillis()))
    }

    fun deleteBookmark(articleId: String): Single<Unit> = Single.fromCallable { storage.removeBookMark(articleId) }

    /**
     * Loads every bookmark on the io scheduler and hands the observer the feed entries, one per
     * stored card (an empty list when there is none).
     */
    fun trackChapter(observer: SingleObserver<Any>) {
        storage.loadAllBookMarks()
            .map<Any> { rows ->
                rows.mapNotNull { cardAdapter.fromJson(it.cardItem) }
                    .map { card ->
                        val data = listOfNotNull(cardDataMaker?.toCardData(card)?.apply { isBookmark = true })
                        // Each saved card is listed as the feed's standard card (headline, teaser, image).
                        FeedData(id = card.articleData?.id.orEmpty(), type = CardType.STACKED_STANDARD, listItems = listOf(card), listData = data)
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }
}
