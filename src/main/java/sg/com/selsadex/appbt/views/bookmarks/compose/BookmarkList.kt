package sg.com.selsadex.appbt.views.bookmarks.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.models.tm.FeedListingData
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.bookmarks.BookmarksLoader
import app.content.ArticleData2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.feed.state.FeedBookmarkStore
import app.models.tm.AutoplayState
import app.util4.AppHelper
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing
import sg.com.selsadex.composescreen.screen.listing.ComposeCardContent
import sg.com.selsadex.platformdata.models.feed.FeedData

/**
 * The bookmarked entries, one row each: the entry's cards as the feed draws them. A card tapped
 * opens its entry through [listener] (onItemClick with the entry's position in [data]); the other
 * card actions are the feed's (BaseCardListener).
 */
@Composable
fun BookmarkList(data: List<FeedData?>, listener: SectionFeedListing?, modifier: Modifier) {
    val typeParser = remember { KoinJavaComponent.get<ComposeCardParser>(ComposeCardParser::class.java) }
    val entries = data.filterNotNull()
    LazyColumn(modifier) {
        itemsIndexed(entries, contentType = { _, entry -> BookmarkNoKeyLambda(entry) }) { index, _ ->
            @Suppress("UNCHECKED_CAST")
            BookmarkItemLambda(entries, typeParser, data as List<Any>, listener).invoke(this, index, currentComposer, 0)
        }
    }
}

/**
 * One bookmark row ([row] is the entry at [position] of the listing): the entry's cards as the feed
 * draws them.
 */
@Composable
fun BookmarkRow(row: FeedListingData, position: Int, listener: SectionFeedListing?) {
    val context = LocalContext.current
    val feedDataStore = remember { KoinJavaComponent.get<FeedBookmarkStore>(FeedBookmarkStore::class.java) }
    val callbacks = remember(listener, position) { BookmarkCardCallbacks(context, feedDataStore, listener, position) }
    Column {
        row.container.cards.forEachIndexed { index, card ->
            ComposeCardContent(card, callbacks, Modifier, index, AutoplayState(enabled = false))
        }
    }
}

/** A bookmark row's card actions: a tap opens the entry through the listing clicks. */
private class BookmarkCardCallbacks(
    context: android.content.Context,
    feedDataStore: FeedBookmarkStore,
    private val listener: SectionFeedListing?,
    private val position: Int,
) : BaseCardListener(context, feedDataStore, null) {
    override fun onCardClick(articleData: ArticleData2?, position: Int) {
        listener?.onItemClick(this.position)
    }

    override fun onCardTextAction(articleData: ArticleData2, action: String?) = openArticleListing(articleData, action)
}

/**
 * The header's delete all: the bookmark of every article the listing shows is deleted; the
 * bookmark list then empties as the stored bookmarks change.
 */
fun SectionFeedListing.removeAllBookmarks() {
    val loader = KoinJavaComponent.get<BookmarksLoader>(BookmarksLoader::class.java)
    val ids = feedDataProvider.feedData.getArticles().map { it.id }.filter { it.isNotEmpty() }
    Observable.fromIterable(ids)
        .concatMapSingle { loader.deleteBookmark(it) }
        .subscribeOn(Schedulers.io())
        .subscribe({}, { Logger.error(it, "deleting the bookmarks failed") })
}
