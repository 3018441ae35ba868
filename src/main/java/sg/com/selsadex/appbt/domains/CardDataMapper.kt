/*
 * Adjusts the inherited card mapping for two item types. Section titles get their sash background
 * color, and articles get a category from their first keyword plus a relative published time based
 * on the injected clock. Every other item type goes through the base mapping unchanged.
 */
package sg.com.selsadex.appbt.domains

import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem
import app.time.TimeProvider
import kotlin.time.Duration.Companion.seconds
import app.feed.cards.CardDataMaker
import datetime.getRelativeTimeString

class CardDataMapper(private val clock: TimeProvider): CardDataMaker(clock) {
    /**
     * The teaser comes straight from the article and may be null.
     */
    override fun teaserFor(article: ArticleData): String? = article.teaser

    override fun toCardData(cardItem: CardItem): CardData {
        if (cardItem.itemType == "SectionTitle") {
            // The base mapping runs first, and only the listed fields are overwritten. If
            // sectionTitleData is null, the base result is returned unchanged.
            val data = super.toCardData(cardItem)
            cardItem.sectionTitleData?.let {
                data.titleSashColor = it.sash.style.backgroundColor
            }
            return data
        } else if (cardItem.itemType == "Article") {
            val data = super.toCardData(cardItem)
            cardItem.articleData?.let {
                if (it.keywords.isNotEmpty()) {
                    // Only the first keyword is used. With no keywords, the base category is kept.
                    data.category = it.keywords[0].name
                }
                // publishedTime is read as seconds and rendered relative to the clock's current
                // time.
                data.publishedDate =
                    getRelativeTimeString(
                        it.publishedTime.seconds,
                        clock
                    )
            }
            return data
        }
        return super.toCardData(cardItem)
    }

}
