package sg.com.selsadex.appbt.views.details.usecases

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.bookmarks.BookmarksLoader
import app.dispatch.ObserverDispatcher
import app.feed.state.FeedBookmarkStore
import article.ArticleCache
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.platformdata.models.network.CardItem

/**
 * A bookmark state of the article screen: [saved] tells whether [articleId] is saved, [error] why
 * saving or removing it failed.
 */
data class ArticleBookmarkState(val articleId: String, val saved: Boolean, val error: Throwable? = null)

/**
 * The article screen's bookmarks: the saved state of the articles the screen shows, saving one (the
 * feed card that holds it, as a card's bookmark does) and removing one. Each outcome reaches the
 * observers as an [ArticleBookmarkState].
 */
class ArticleBookmarkUseCase(
    private val bookmarks: BookmarksLoader,
    private val feedStore: FeedBookmarkStore,
) : ArticleCache(), BookmarkUseCase {

    private val savedByArticleId = HashMap<String, Boolean>()

    val states = MutableLiveData<ArticleBookmarkState>()

    override fun isBookmarked(articleId: String): Boolean = savedByArticleId[articleId] == true

    override fun fetchBookmarks(articleId: String, callback: SingleObserver<Any?>) {
        bookmarks.getBookmark(articleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
    }

    override fun observeBookmarks(owner: LifecycleOwner, listener: ObserverDispatcher) {
        states.observe(owner, listener)
    }

    /**
     * Looks up again whether each article the screen has loaded is saved.
     */
    override fun refreshBookmarks(owner: LifecycleOwner) {
        @Suppress("UNCHECKED_CAST")
        for (articleId in (documentIdsByArticleId as Map<String, String>).keys.toList()) {
            report(articleId, bookmarks.getBookmark(articleId).map { it.isNotEmpty() })
        }
    }

    /**
     * Saves [articleId] when [bookmarked] (the feed card that holds it, else a card of the loaded
     * article), else removes it. An article that is neither in the feed nor loaded cannot be saved
     * (FAILED).
     */
    override fun setBookmark(articleId: String, bookmarked: Boolean): BookmarkActionResult {
        if (!bookmarked) {
            report(articleId, bookmarks.deleteBookmark(articleId).map { false })
            return BookmarkActionResult.REMOVED
        }
        // The store holds no feed until a feed screen has read one.
        val feedCard = runCatching { feedStore.feedData }.getOrDefault(emptyList()).flatMap { it.listItems }
            .firstOrNull { it.articleData?.id == articleId }
        @Suppress("UNCHECKED_CAST")
        val detail = (articleDetailsByDocumentId as Map<String, ArticleDetail>)[resolveDocumentId(articleId)]
        val card = feedCard ?: detail?.let { articleCard(articleId, it) } ?: return BookmarkActionResult.FAILED
        report(articleId, bookmarks.saveBookmark(card).map { true })
        return BookmarkActionResult.ADDED
    }

    /** A card of the article as the feed lists one: its headline, teaser, section and address. */
    private fun articleCard(articleId: String, detail: ArticleDetail) = CardItem(
        itemType = "Article",
        articleData = ArticleData(
            id = articleId, title = detail.headline, teaser = detail.teaser, section = detail.section,
            publishedTime = detail.publishedTime, articleUrl = detail.url, isPaid = detail.isPaid,
        ),
    )

    private fun report(articleId: String, saved: Single<Boolean>) {
        saved.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                savedByArticleId[articleId] = it
                states.value = ArticleBookmarkState(articleId, it)
            }, {
                states.value = ArticleBookmarkState(articleId, isBookmarked(articleId), it)
            })
    }
}
