package sg.com.selsadex.ui.bookmark

import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import sg.com.selsadex.platformdata.models.network.ArticleData

/**
 * The feed a listing's clicks read (BaseArticleFeedClickListeners): the entries shown, and where a
 * tapped article is reported.
 */
interface BookmarkFeedListener {
    val feedData: BookmarkDataStore
    val analytics: FeedItemClickAnalytics
}

/** Reports a tapped article of a listing. */
fun interface FeedItemClickAnalytics {
    fun setItemClickEvent(
        articleData: ArticleData,
        type: CardType?,
        position: Int,
        extra: String,
        containerName: String?,
        extraData: Int?,
    )

    /** A tapped entry reported with its content type (IndexedListingAction: a bookmark). */
    fun trackArticle(
        articleData: ArticleData, type: ContentType, cardType: CardType?, position: Int,
        extra: String?, containerName: String?, extraData: Int?,
    ) = setItemClickEvent(articleData, cardType, position, extra ?: type.value, containerName, extraData)
}
