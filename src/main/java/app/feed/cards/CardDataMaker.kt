package app.feed.cards

import app.time.TimeProvider
import sg.com.selsadex.platformdata.models.cards.AuthorData
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.DisplayData
import sg.com.selsadex.platformdata.models.cards.ImageData
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem

/**
 * Builds the CardData of one feed item from its CardItem: the article's text, images, authors
 * and flags, the section title, the ad slot, the interactive page. Subclasses add what depends
 * on the publication (teaser choice, category, relative dates).
 */
open class CardDataMaker(protected val timeProvider: TimeProvider) {

    /** The teaser an article card shows; the sub-headline where the article has none. */
    open fun teaserFor(article: ArticleData): String? = article.teaser.ifEmpty { article.subHeadline }

    open fun toCardData(cardItem: CardItem): CardData {
        val data = CardData(type = cardItem.itemType)
        cardItem.articleData?.let { article ->
            data.title = article.title
            data.subHeadline = article.subHeadline
            data.longHeadline = article.longHeadline
            data.kicker = article.kicker
            data.description = teaserFor(article).orEmpty()
            data.url = article.articleUrl.ifEmpty { article.externalUrl }
            data.isPremium = article.isPaid
            data.paidMode = article.paidMode
            data.mediaType = article.mediaType
            data.customByLine = article.customByLine
            data.readTime = article.readingTime.toString()
            data.category = article.section.name
            data.bulletPoints = article.bulletPoints.map { it.point }
            data.imageUrls = article.images.map {
                ImageData(it.url, it.thumbnail, it.medium, it.large, it.mobLarge, it.webLarge, it.webXLarge,
                    it.rotator, it.mobSquare, it.mobPortrait, it.orientation)
            }
            data.authors = article.authors.map {
                AuthorData(it.id, it.name, it.designation, it.description, it.photo, it.email, it.twitter, it.isFollowed)
            }
            data.authors.firstOrNull()?.let {
                data.authorData = it
                data.authorName = it.name
                data.authorImageUrl = it.imageUrl
            }
            article.display.let {
                data.display = DisplayData(it.articleMedia, it.comment, it.type, it.brandedContent, it.sponsoredContent, it.assetType)
            }
        }
        cardItem.sectionTitleData?.let {
            data.title = it.title
            data.hasCategoryListing = it.hasCategoryListing
        }
        cardItem.advertisementData?.let {
            data.adUnitId = it.adUnitId
            data.adPlacementId = it.adPlacementId
            data.adTemplateId = it.adTemplateId
            data.tags = it.tags
            data.sizes = it.listSize
        }
        cardItem.webInteractiveData?.url?.let { data.webInteractiveData.url = it }
        // A podcast episode: the feed's podcast lookup keeps it by id, for its card to play or queue.
        cardItem.podcastEpisodeData?.let {
            data.podcastData = PodcastData(it.omnyClipId, it.header, it.name, it.description, it.imageUrl, it.audioUrl,
                shareUrl = it.shareUrl, durationSeconds = it.durationSeconds.toInt(), episode = it.episode.toString(), programName = it.programName)
        }
        return data
    }
}
