/*
 * Holds one card decoded from JSON with Moshi: an itemType string alongside optional payload
 * blocks, each read from the JSON key named in its @Json annotation.
 */
package sg.com.selsadex.platformdata.models.network

import sg.com.selsadex.network.model.internal.PodcastProgramInfoData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardItem(
    @Json(name = "itemType")
    val itemType: String = "",
    @Json(name = "socialData")
    val socialData: SocialData? = null,
    @Json(name = "bannerData")
    val bannerData: BannerData? = null,
    @Json(name = "articleData")
    val articleData: ArticleData? = null,
    @Json(name = "webViewData")
    val webViewData: WebViewData? = null,
    @Json(name = "sectionTitleData")
    val sectionTitleData: SectionTitleData? = null,
    @Json(name = "tagTitleData")
    val tagTitleData: TagTitleData? = null,
    @Json(name = "sectionFooterData")
    val sectionFooterData: SectionFooterData? = null,
    @Json(name = "tagFooterData")
    val tagFooterData: TagFooterData? = null,
    @Json(name = "data")
    val advertisementData: AdvertisementData? = null,
    @Json(name = "widgetData")
    val alertData: AlertData? = null,
    @Json(name = "authorData")
    val authorData: Author? = null,
    @Json(name = "videoData")
    val videoData: VideoData? = null,
    @Json(name = "headerData")
    val headerData: HeaderData? = null,
    @Json(name = "podcastEpisodeData")
    val podcastEpisodeData: PodcastEpisodeData? = null,
    @Json(name = "podcastProgramInfoData")
    val podcastProgramInfoData: PodcastProgramInfoData? = null,
    @Json(name = "metaData")
    val metaData: MetaData? = null,
    @Json(name = "sectionMenuData")
    val sectionMenuData: SectionMenuData? = null,
    @Json(name = "tagData")
    val tagData: TagData? = null,
    @Json(name = "keywordStackData")
    val keywordStackData: KeywordStackData? = null,
    @Json(name = "ugcCampaignSubmissionData")
    val ugcCampaignSubmissionData: UGCCampaignSubmissionData? = null,
    @Json(name = "ugcCampaignData")
    val ugcCampaignData: UGCCampaignData? = null,
    @Json(name = "tagDescData")
    val tagDescData: TagDescData? = null,
    @Json(name = "itemGroupInfo")
    val itemGroupInfo: ItemGroupInfo? = null,
    @Json(name = "wordQuizData")
    val wordQuizData: WordQuizData? = null,
    @Json(name = "webInteractiveData")
    val webInteractiveData: WebInteractiveData? = null,
    @Json(name = "liveSummaryData")
    val liveSummaryData: LiveSummaryData? = null,
    @Json(name = "contentNavigationBarData")
    val contentNavigationBarData: ContentNavigationBarData? = null,
    @Json(name = "webBannerData")
    val webBannerData: WebBannerData? = null
)
