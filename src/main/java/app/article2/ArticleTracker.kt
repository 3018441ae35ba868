/*
 * Relays article card click and view events to the injected FeedReporter, reordering each call's
 * arguments to match the reporter's own parameter order.
 */
package app.article2

import app.feed.FeedReporter
import cardanalytics.ArticleCardListener
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.network.ArticleData

class ArticleTracker(private val articleAnalyticManager: FeedReporter) : ArticleCardListener {
	override fun onCardClicked(position: Int, parentId: String?, cardTitle: String, sectionType: String?) {
		articleAnalyticManager.reportCardPosition(cardTitle, parentId, position, sectionType)
	}

	override fun trackArticleView(
		articleData: ArticleData,
		cardType: CardType?,
		bookIndex: Int?,
		parentCardTitle: String?,
		sectionType: String?,
		cardPosition: Int?
	) {
		// Only the article's title and id are passed on, and the other ArticleData fields are
		// dropped.
		articleAnalyticManager.reportCard(articleData.title,articleData.id, cardType, bookIndex,parentCardTitle,sectionType, cardPosition)
	}

}
