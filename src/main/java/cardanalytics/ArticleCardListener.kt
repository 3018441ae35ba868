package cardanalytics

import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.network.ArticleData

/**
 * The card events that a feed screen reports (ArticleTracker hands them to the feed reporter).
 */
interface ArticleCardListener {
    fun onCardClicked(position: Int, parentId: String?, cardTitle: String, sectionType: String?)

    fun trackArticleView(
        articleData: ArticleData,
        cardType: CardType?,
        bookIndex: Int?,
        parentCardTitle: String?,
        sectionType: String?,
        cardPosition: Int?
    )
}
