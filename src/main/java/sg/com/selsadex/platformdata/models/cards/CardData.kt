/*
 * Holds everything one content card can carry as a single mutable value: headline text, images, ad
 * slot details, media, layout position and campaign data. Every property has a default, so a card
 * can be built empty and filled in piece by piece. The articles list holds further CardData
 * values, so one card can contain other cards.
 */
package sg.com.selsadex.platformdata.models.cards

import sg.com.selsadex.platformdata.enums.PaidMode

/**
 * As a data class of var properties, its equals and hashCode use every property, including nested
 * lists. A card whose fields change after it is stored as a map key or set entry will not be found
 * there again. copy is shallow, so nested objects such as tagData and the lists stay shared
 * between the copy and its source. Not every default is blank: textColor starts as white in hex,
 * columnSpan as 1, displayCategory and displayBookmark as true, and paidMode as UNKNOWN.
 */
data class CardData(
    var category: String = "",
    var title: String = "",
    var subHeadline: String = "",
    var widgetColor: String = "",
    var titleSashColor: String = "",
    var description: String = "",
    var updateDate: String = "",
    var publishedDate: String = "",
    var readTime: String = "",
    var imageUrls: List<ImageData> = emptyList(),
    var bulletPoints: List<String> = emptyList(),
    var authorName: String = "",
    var customByLine: String = "",
    var authorImageUrl: String = "",
    var isPremium: Boolean = false,
    var isBookmark: Boolean = false,
    var isBookmarkClicked: Boolean = false,
    var hasCategoryListing: Boolean = false,
    var adUnitId: String = "",
    var adPlacementId: String = "",
    var tagData: TagData = TagData(),
    var tags: String = "",
    var adTemplateId: String = "",
    var sizes: List<String> = emptyList(),
    var videoData: VideoData = VideoData(),
    var podcastData: PodcastData = PodcastData(),
    var textColor:String ="#ffffff",
    var url: String = "",
    var authors: List<AuthorData> = emptyList(),
    var authorData: AuthorData = AuthorData(),
    var styleData: StyleData = StyleData(),
    var cardSize: CardSizes = CardSizes(),
    var columnSpan:Int = 1,
    var position: CardPosition = CardPosition(),
    var page: Int = 0,
    var display: DisplayData = DisplayData(),
    var type: String = "",
    var isSelected: Boolean = false,
    var displayCategory: Boolean = true,
    var displayBookmark: Boolean = true,
    var mediaType: String = "",
    var webviewUrl: String = "",
    var metaData: MetaData = MetaData(),
    var autoPlayVideoData: AutoPlayVideoData = AutoPlayVideoData(),
    var sectionMenuData: SectionMenuData = SectionMenuData(),
    var articles: List<CardData> = emptyList(),
    var paidMode: PaidMode = PaidMode.UNKNOWN,
    var kicker: String = "",
    var ugcCampaignData: UGCCampaignData = UGCCampaignData(),
    var ugcCampaignSubmissionData: UGCCampaignSubmissionData = UGCCampaignSubmissionData(),
    var tagDescData: TagDescData = TagDescData(),
    var longHeadline: String = "",
    var wordQuizData: WordQuizData = WordQuizData(),
    var webInteractiveData: WebInteractiveData = WebInteractiveData(),
    var contentNavigationBarDomain: ContentNavigationBarDomain = ContentNavigationBarDomain()
)
