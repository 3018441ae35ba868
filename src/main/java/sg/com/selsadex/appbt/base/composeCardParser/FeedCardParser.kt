/*
 * Turns one feed entry and one card item into a CardParseResult section, choosing the section kind
 * from the ordinal of the feed type and the content from the item's type string. parse builds the
 * title section itself, styling it from the feed's extra style colour and images; most other
 * branches call the companion's parseCardItem, which dispatches on itemType to podcast, video, web
 * banner, advertisement or article mapping. A missing data object gives a default ContentData,
 * with empty title and description for video and article. Timestamps are multiplied by 1000 as
 * they are copied. No state is kept between calls.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import android.os.Bundle
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.content.AdsData
import app.content.AdsSection
import app.content.ArticleData2
import app.content.ArticleType
import app.content.AuthorData
import app.content.BylineData
import app.content.CardParseResult
import app.content.CarouselSection
import app.content.ContentData
import app.content.FeaturedSection
import app.content.HorizontalThumbnailSection
import app.content.ImageData2
import app.content.PodcastData2
import app.content.PortraitVideoSection
import app.content.RankedSection
import app.content.SectionTitleData2
import app.content.SectionTitleLink
import app.content.SectionTitleSection
import app.content.StackedSwipeCardSection
import app.content.StandardSection
import app.content.StoriesSection
import app.content.UnknownContent
import app.content.WebBannerContent
import app.content.WebBannerData2
import logging.Logger
import sg.com.selsadex.composescreen.card.model.DisplayType
import sg.com.selsadex.composescreen.card.model.SectionTitleStyle
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.card.model.VideoPreviewData
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.VideoProvider
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem
import theme.SectionTitleBackground
import kotlin.math.roundToLong

/**
 * The constructor's type only goes to TitleCardParser; parse never reads it.
 */
class FeedCardParser(type: Int) : TitleCardParser(type) {

    /**
     * Ordinals not listed fall to UnknownContent, which still carries parsed content; adding or
     * reordering constants in the feed type enum shifts these numbers and so the section each feed
     * type gets.
     */
    override fun parse(
        feedData: FeedData,
        cardItem: CardItem,
        cardData: CardData,
    ): CardParseResult {
        // The card layout is chosen by the position of the feed type in its enum
        return when (feedData.type.ordinal) {
            // A missing sectionTitleData gives an empty title and a null link, so the title
            // section is built even for items without title data.
            6 -> {
                SectionTitleSection(
                    SectionTitleData2(
                        title = cardItem.sectionTitleData?.title ?: "",
                        link = cardItem.sectionTitleData?.link?.let {link ->
                            SectionTitleLink(link.target,link.id, link.tagging, link.webViewUrl) },
                        extras = Bundle().apply {
                            // The style is stored in the extras Bundle under the key
                            // "sectionTitleStyle", so whatever reads it back must use that exact
                            // key.
                            putParcelable("sectionTitleStyle", SectionTitleStyle(
                                (if (feedData.cardDataListExtra.style.backgroundColor.isNotEmpty()) {
                                    // parseColor throws IllegalArgumentException for a string it
                                    // cannot read, such as "not-a-colour"; catching it logs the
                                    // error and keeps the default background instead of failing
                                    // the whole card.
                                    try {
                                        Color(android.graphics.Color.parseColor(feedData.cardDataListExtra.style.backgroundColor))
                                    } catch (e: IllegalArgumentException) {
                                        Logger.error(e, "Failed to parse backgroundColor")
                                        SectionTitleBackground
                                    }
                                } else {
                                    // An empty colour string skips parsing and uses the default
                                    // too; whichever colour results is then wrapped as a linear
                                    // gradient with two equal stops, giving a flat fill in the
                                    // Brush form the style takes.
                                    SectionTitleBackground
                                }).let { Brush.linearGradient(listOf(it, it)) },
                                feedData.cardDataListExtra.style.backgroundImageUrl,
                                feedData.cardDataListExtra.style.backgroundImageUrlDark
                            ))
                        }
                    )
                )
            }
            // Ordinals 3 and 11 both give a standard section.
            3, 11 -> {
                StandardSection(
                    parseCardItem(
                        cardItem, cardData
                    )
                )
            }
            // Ordinals 4 and 92 both give a featured section.
            4, 92 -> {
                FeaturedSection(
                    parseCardItem(
                        cardItem, cardData
                    )
                )
            }

            48 -> {
                HorizontalThumbnailSection(
                    parseCardItem(
                        cardItem, cardData
                    )
                )
            }

            // Each of these sections wraps parseCardItem's result, so the item's own itemType, not
            // the feed type, decides whether it holds a podcast, video, banner, advertisement or
            // article.
            47 -> CarouselSection(parseCardItem(cardItem, cardData))
            49 -> WebBannerContent(parseCardItem(cardItem, cardData))
            54 -> StoriesSection(parseCardItem(cardItem, cardData))
            63 -> RankedSection(parseCardItem(cardItem, cardData))
            67 -> AdsSection(parseCardItem(cardItem, cardData))
            69 -> StackedSwipeCardSection(parseCardItem(cardItem, cardData))
            // Only here does the feed type depend on itemType: a "Video" item goes straight to
            // parseVideo, while every other item is read as an article, even a podcast or banner
            // that parseCardItem would map differently.
            43 -> {
                if (cardItem.itemType == "Video") {
                    PortraitVideoSection(parseVideo(cardItem))
                } else {
                    HorizontalThumbnailSection(
                        data = parseArticle(cardItem, cardData)
                    )
                }
            }

            else -> UnknownContent(parseCardItem(cardItem, cardData))
        }
    }

    companion object {
        /**
         * itemType is matched case-sensitively, and any unmatched value, including a null one, is
         * read as an article.
         */
        fun parseCardItem(cardItem: CardItem, cardData: CardData): ContentData {
            return when (cardItem.itemType) {
                "PodcastEpisode" -> {
                    // A missing podcast object returns a ContentData with all default values,
                    // unlike video and article, which set an empty title and description.
                    val it = cardItem.podcastEpisodeData ?: return ContentData()
                    // duration is scaled then rounded, so 95.5 seconds becomes 95500; updatedTime
                    // is taken from publishedDate as well, so both times are always equal.
                    val podcastData = PodcastData2(
                        clipId = it.omnyClipId,
                        header = it.header,
                        title = it.name,
                        description = it.description,
                        audioUrl = it.audioUrl,
                        imageUrl = it.imageUrl,
                        shareUrl = it.shareUrl,
                        duration = (it.durationSeconds * 1000).roundToLong(),
                        publishedTime = it.publishedDate * 1000,
                        updatedTime = it.publishedDate * 1000
                    )
                    // listenTime divides the seconds by 60 and truncates, so 150 seconds gives 2.5
                    // and then 2.
                    ContentData(
                        title = it.name,
                        description = it.description,
                        podcast = listOf(podcastData),
                        bylineData = BylineData(
                            publishedTimestamp = it.publishedDate * 1000,
                            listenTime = (it.durationSeconds / 60).toLong()
                        )
                    )
                }

                "Video" -> parseVideo(cardItem)
                "WebBanner" -> {
                    // Each null field becomes an empty string; the values are passed by position,
                    // so their order must match WebBannerData2's parameters.
                    val it = cardItem.webBannerData ?: return ContentData()

                    ContentData(
                        webBannerData = WebBannerData2(
                            it.title ?: "",
                            it.url ?: "",
                            it.bannerUrl ?: "",
                            it.bannerUrlDark ?: "",
                            it.target ?: "",
                            it.id ?: "",
                            it.event ?: ""
                        )
                    )
                }

                "Advertisement", "Banner" -> {
                    // "Advertisement" and "Banner" items give the same AdsData, whose fields are
                    // also passed by position.
                    val it = cardItem.advertisementData ?: return ContentData()

                    ContentData(
                        advertisement = AdsData(
                            it.adUnitId,
                            it.adPlacementId,
                            it.adTemplateId,
                            it.tags,
                            it.listSize,
                            it.page
                        )
                    )
                }
                else -> parseArticle(cardItem, cardData)
            }
        }

        /**
         * Shared by parse's ordinal 43 branch and by parseCardItem, so a change here affects both
         * portrait video sections and video content in other sections.
         */
        private fun parseVideo(cardItem: CardItem): ContentData {
            val it = cardItem.videoData ?: return ContentData(title = "", description = "")
            // publicationTime and updatedTime are strings: "12" gives 12000, while a non-numeric
            // value such as "abc" gives 0. watchTime divides duration by 60000, so 120000 gives 2.
            return ContentData(
                title = it.title,
                description = it.description,
                section = it.section.name,
                video = listOf(
                    VideoData(
                        id = it.id,
                        category = it.category,
                        title = it.title,
                        caption = it.caption,
                        name = it.name,
                        description = it.description,
                        url = it.url,
                        tags = it.tags,
                        duration = it.duration,
                        publishedTime = it.publicationTime.toLongOrNull()?.times(1000) ?: 0,
                        updatedTime = it.updatedTime.toLongOrNull()?.times(1000) ?: 0,
                        thumbnailImg = it.thumbnail,
                        posterImg = it.poster,
                        preview = VideoPreviewData(
                            type = it.previewItem.type,
                            url = it.previewItem.url
                        ),
                        provider = VideoProvider.getType(it.provider)
                    )
                ),
                bylineData = BylineData(
                    publishedTimestamp = it.publicationTime.toLongOrNull()?.times(1000) ?: 0,
                    lastUpdatedTimestamp = it.updatedTime.toLongOrNull()?.times(1000) ?: 0,
                    watchTime = it.duration / 60000
                ),
            )
        }

        /**
         * Serves both ordinal 43 non-video items and parseCardItem's fallback, so every
         * unrecognised itemType is read through this method.
         */
        private fun parseArticle(cardItem: CardItem, cardData: CardData): ContentData {
            val articleData = cardItem.articleData ?: return ContentData(title = "", description = "")

            // The teaser falls back to subHeadline only when it is empty, not when it is blank.
            // display.type is compared with each DisplayType's value, and an unmatched
            // value gives DEFAULT. The label is always empty and the article type always DEFAULT.
            return ContentData(
                title = articleData.title,
                description = articleData.teaser.ifEmpty { articleData.subHeadline },
                section = articleData.section.name,
                article = ArticleData2(
                    id = articleData.id,
                    category = articleData.section.name,
                    title = articleData.title,
                    description = articleData.teaser.ifEmpty { articleData.subHeadline },
                    subHeadline = articleData.subHeadline,
                    updatedTime = articleData.lastUpdated * 1000,
                    readTime = articleData.readingTime * 1000,
                    url = articleData.articleUrl,
                    externalUrl = articleData.externalUrl,
                    images = articleData.images.map {
                        // Image fields are passed by position, so their order must follow
                        // ImageData2's parameters.
                        ImageData2(
                            it.url,
                            it.large,
                            it.medium,
                            it.thumbnail,
                            it.orientation
                        )
                    },
                    videos = articleData.videos.map {
                        // Article videos fill only id, title, caption, url, poster and provider,
                        // and every other VideoData field keeps its default, unlike the full
                        // mapping in parseVideo.
                        VideoData(
                            id = it.id,
                            title = it.title,
                            caption = it.caption,
                            url = it.url,
                            posterImg = it.poster,
                            provider = VideoProvider.getType(it.provider)
                        )
                    },
                    authors = articleData.authors.map {
                        // Authors are mapped the same way again for the byline below; changing one
                        // mapping without the other makes the article and its byline list
                        // different author details.
                        AuthorData(
                            id = it.id,
                            author = it.name,
                            description = it.description,
                            authorImgUrl = it.photo
                        )
                    },
                    bulletPoints = "",
                    articleType = ArticleType.DEFAULT,
                    isBookmarked = cardData.isBookmark,
                    displayType = DisplayType.values().find { it.value == articleData.display.type } ?: DisplayType.DEFAULT
                ),
                bylineData = BylineData(
                    authors = articleData.authors.map {
                        // publishedTime is copied only into the byline, while lastUpdated goes to
                        // both the article and the byline, each multiplied by 1000.
                        AuthorData(
                            id = it.id,
                            author = it.name,
                            description = it.description,
                            authorImgUrl = it.photo
                        )
                    },
                    publishedTimestamp = articleData.publishedTime * 1000,
                    lastUpdatedTimestamp = articleData.lastUpdated * 1000,
                )
            )
        }
    }
}
