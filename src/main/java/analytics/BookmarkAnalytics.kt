package analytics

import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.network.ArticleData

/** Reports a bookmark removed from a card (the feeds' analytics take it over from the bookmarks tracker). */
interface BookmarkAnalytics {
    fun onRemoveClick(
        data: ArticleData,
        contentType: ContentType,
        cardType: CardType,
        position: Int?,
        abVariant: String?,
        articleGroupNames: String?,
        cardItemPosition: Int?
    )
}
