package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.internal.ArticleData
import sg.com.selsadex.network.model.internal.BannerData
import sg.com.selsadex.network.model.internal.CardItem
import sg.com.selsadex.network.model.internal.CardSizes
import sg.com.selsadex.network.model.internal.Cards
import sg.com.selsadex.network.model.internal.CardsResponse
import sg.com.selsadex.network.model.internal.ContentNavigationBarData
import sg.com.selsadex.network.model.internal.ContentNavigationBarDataDisplay
import sg.com.selsadex.network.model.internal.Display
import sg.com.selsadex.network.model.internal.ExternalLink
import sg.com.selsadex.network.model.internal.ExternalLinkData
import sg.com.selsadex.network.model.internal.HeaderData
import sg.com.selsadex.network.model.internal.Image
import sg.com.selsadex.network.model.internal.ItemGroupInfo
import sg.com.selsadex.network.model.internal.KeywordStackData
import sg.com.selsadex.network.model.internal.Link
import sg.com.selsadex.network.model.internal.LiveSummaryData
import sg.com.selsadex.network.model.internal.MetaData
import sg.com.selsadex.network.model.internal.PodcastEpisodeData
import sg.com.selsadex.network.model.internal.PreviewItem
import sg.com.selsadex.network.model.internal.QuizOption
import sg.com.selsadex.network.model.internal.Section
import sg.com.selsadex.network.model.internal.SectionFooterData
import sg.com.selsadex.network.model.internal.SectionMenuData
import sg.com.selsadex.network.model.internal.SectionTitleData
import sg.com.selsadex.network.model.internal.SocialData
import sg.com.selsadex.network.model.internal.Style
import sg.com.selsadex.network.model.internal.TagData
import sg.com.selsadex.network.model.internal.TagDescData
import sg.com.selsadex.network.model.internal.TagFooterData
import sg.com.selsadex.network.model.internal.TagLink
import sg.com.selsadex.network.model.internal.TagTitleData
import sg.com.selsadex.network.model.internal.UGCCampaign
import sg.com.selsadex.network.model.internal.UGCCampaignData
import sg.com.selsadex.network.model.internal.UGCCampaignSubmissionData
import sg.com.selsadex.network.model.internal.Video
import sg.com.selsadex.network.model.internal.VideoData
import sg.com.selsadex.network.model.internal.VideoLink
import sg.com.selsadex.network.model.internal.VideoLinkDetail
import sg.com.selsadex.network.model.internal.VideoSection
import sg.com.selsadex.network.model.internal.WebBannerData
import sg.com.selsadex.network.model.internal.WebInteractiveData
import sg.com.selsadex.network.model.internal.WebViewData
import sg.com.selsadex.network.model.internal.WordQuizData
import sg.com.selsadex.platformdata.enums.PaidMode
import sg.com.selsadex.platformdata.models.network.AdvertisementData
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import sg.com.selsadex.platformdata.models.network.CardDisplay
import sg.com.selsadex.platformdata.models.network.VariantType
import sg.com.selsadex.platformdata.models.network.Animation

/**
 * Maps the home and section feed wire models onto the platformdata network models, like the other
 * adapters here: a null string becomes "", a null list an empty list, and a null nested object that
 * the platform model requires is mapped from its empty default. Nested objects that the platform
 * model keeps nullable stay null. Sections, pagination, keywords, authors and bullet points go
 * through SectionResponseAdapter and ArticleDetailResponseAdapter.
 */
internal class CardsResponseAdapter {
    private val sectionAdapter = SectionResponseAdapter()
    private val articleAdapter = ArticleDetailResponseAdapter()

    @FromJson
    fun fromJson(json: CardsResponse): sg.com.selsadex.platformdata.models.network.CardsResponse =
        sg.com.selsadex.platformdata.models.network.CardsResponse(
            status = json.status,
            message = json.message.orEmpty(),
            data = json.data.mapOrEmpty { fromJson(it) },
            pagination = json.pagination?.let { sectionAdapter.fromJson(it) }
        )

    @FromJson
    fun fromJson(json: Cards): sg.com.selsadex.platformdata.models.network.Cards =
        sg.com.selsadex.platformdata.models.network.Cards(
            cardId = json.cardId.orEmpty(),
            cardType = json.cardType.orEmpty(),
            style = fromJson(json.style ?: Style()),
            cardSizes = fromJson(json.cardSizes ?: CardSizes()),
            items = json.items.mapOrEmpty { fromJson(it) },
            cardTitle = json.cardTitle,
            cardHeader = fromJson(json.cardHeader),
            cardFooter = fromJson(json.cardFooter),
            showTopLine = json.showTopLine ?: false
        )

    /**
     * The variant string is matched ignoring case; an unknown one gives VariantType.DEFAULT.
     */
    @FromJson
    fun fromJson(json: Style): sg.com.selsadex.platformdata.models.network.Style =
        sg.com.selsadex.platformdata.models.network.Style(
            backgroundColor = json.backgroundColor.orEmpty(),
            displayDate = json.displayDate ?: true,
            title = json.title,
            categoryBackgroundColor = json.categoryBackgroundColor.orEmpty(),
            variant = VariantType.fromVariantString(json.variant),
            header = json.header,
            animation = json.animation ?: Animation(),
            backgroundUrl = json.backgroundUrl ?: BackgroundImageUrl()
        )

    @FromJson
    fun fromJson(json: CardSizes): sg.com.selsadex.platformdata.models.network.CardSizes =
        sg.com.selsadex.platformdata.models.network.CardSizes(
            regular = json.regular.orEmpty(),
            compact = json.compact.orEmpty()
        )

    /**
     * Every block the item does not carry stays null, so the item type alone tells which one is
     * there. Alert and podcast programme blocks are the same classes on both sides.
     */
    @FromJson
    fun fromJson(json: CardItem): sg.com.selsadex.platformdata.models.network.CardItem =
        sg.com.selsadex.platformdata.models.network.CardItem(
            itemType = json.itemType.orEmpty(),
            socialData = json.socialData?.let { fromJson(it) },
            bannerData = json.bannerData?.let { fromJson(it) },
            articleData = json.articleData?.let { fromJson(it) },
            webViewData = json.webViewData?.let { fromJson(it) },
            sectionTitleData = json.sectionTitleData?.let { fromJson(it) },
            tagTitleData = json.tagTitleData?.let { fromJson(it) },
            sectionFooterData = json.sectionFooterData?.let { fromJson(it) },
            tagFooterData = json.tagFooterData?.let { fromJson(it) },
            advertisementData = json.advertisementData?.let { fromJson(it) },
            alertData = json.alertData,
            authorData = json.authorData?.let { articleAdapter.fromJson(it) },
            videoData = json.videoData?.let { fromJson(it) },
            headerData = json.headerData?.let { fromJson(it) },
            podcastEpisodeData = json.podcastEpisodeData?.let { fromJson(it) },
            podcastProgramInfoData = json.podcastProgramInfoData,
            metaData = json.metaData?.let { fromJson(it) },
            sectionMenuData = json.sectionMenuData?.let { fromJson(it) },
            tagData = json.tagData?.let { fromJson(it) },
            keywordStackData = json.keywordStackData?.let { fromJson(it) },
            ugcCampaignSubmissionData = json.ugcCampaignSubmissionData?.let { fromJson(it) },
            ugcCampaignData = json.ugcCampaignData?.let { fromJson(it) },
            tagDescData = json.tagDescData?.let { fromJson(it) },
            itemGroupInfo = json.itemGroupInfo?.let { fromJson(it) },
            wordQuizData = json.wordQuizData?.let { fromJson(it) },
            webInteractiveData = json.webInteractiveData?.let { fromJson(it) },
            liveSummaryData = json.liveSummaryData?.let { fromJson(it) },
            contentNavigationBarData = json.contentNavigationBarData?.let { fromJson(it) },
            webBannerData = json.webBannerData?.let { fromJson(it) }
        )

    @FromJson
    fun fromJson(json: SocialData): sg.com.selsadex.platformdata.models.network.SocialData =
        sg.com.selsadex.platformdata.models.network.SocialData(
            title = json.title,
            description = json.description,
            url = json.url,
            thumbnail = json.thumbnail,
            icon = json.icon
        )

    @FromJson
    fun fromJson(json: BannerData): sg.com.selsadex.platformdata.models.network.BannerData =
        sg.com.selsadex.platformdata.models.network.BannerData(
            title = json.title,
            url = json.url,
            thumbnail = json.thumbnail
        )

    /**
     * paidMode comes from the wire value, or from isPaid when the value is empty or unknown.
     */
    @FromJson
    fun fromJson(json: ArticleData): sg.com.selsadex.platformdata.models.network.ArticleData =
        sg.com.selsadex.platformdata.models.network.ArticleData(
            id = json.id.orEmpty(),
            title = json.title.orEmpty(),
            subHeadline = json.subHeadline.orEmpty(),
            teaser = json.teaser.orEmpty(),
            images = json.images.mapOrEmpty { fromJson(it) },
            section = sectionAdapter.fromJson(json.section ?: Section()),
            readingTime = json.readingTime,
            lastUpdated = json.lastUpdated,
            publishedTime = json.publishedTime,
            articleUrl = json.articleUrl,
            isPaid = json.isPaid,
            authors = json.authors.mapOrEmpty { articleAdapter.fromJson(it) },
            videos = json.videos.mapOrEmpty { fromJson(it) },
            keywords = json.keywords.map { articleAdapter.fromJson(it) },
            bulletPoints = json.bulletPoints.map { articleAdapter.fromJson(it) },
            display = fromJson(json.display),
            mediaType = json.mediaType,
            paidMode = PaidMode.fromValue(json.paidMode, json.isPaid),
            kicker = json.kicker.orEmpty(),
            customByLine = json.customByLine,
            longHeadline = json.longHeadline.orEmpty()
        )

    @FromJson
    fun fromJson(json: Image): sg.com.selsadex.platformdata.models.network.Image =
        sg.com.selsadex.platformdata.models.network.Image(
            url = json.url.orEmpty(),
            thumbnail = json.thumbnail.orEmpty(),
            medium = json.medium.orEmpty(),
            large = json.large.orEmpty(),
            mobLarge = json.mobLarge.orEmpty(),
            webLarge = json.webLarge.orEmpty(),
            webXLarge = json.webXLarge.orEmpty(),
            rotator = json.rotator.orEmpty(),
            mobSquare = json.mobSquare.orEmpty(),
            mobPortrait = json.mobPortrait.orEmpty(),
            orientation = json.orientation.orEmpty()
        )

    @FromJson
    fun fromJson(json: Video): sg.com.selsadex.platformdata.models.network.Video =
        sg.com.selsadex.platformdata.models.network.Video(
            id = json.id.orEmpty(),
            caption = json.caption.orEmpty(),
            poster = json.poster.orEmpty(),
            provider = json.provider.orEmpty(),
            title = json.title.orEmpty(),
            url = json.url.orEmpty()
        )

    /**
     * A card's display has no updatedTimestamp, and a missing assetType becomes "".
     */
    @FromJson
    fun fromJson(json: Display): CardDisplay =
        CardDisplay(
            articleMedia = json.articleMedia ?: false,
            comment = json.comment ?: false,
            type = json.type ?: "default",
            brandedContent = json.brandedContent ?: false,
            sponsoredContent = json.sponsoredContent ?: false,
            assetType = json.assetType.orEmpty()
        )

    @FromJson
    fun fromJson(json: WebViewData): sg.com.selsadex.platformdata.models.network.WebViewData =
        sg.com.selsadex.platformdata.models.network.WebViewData(url = json.url, category = json.category)

    @FromJson
    fun fromJson(json: SectionTitleData): sg.com.selsadex.platformdata.models.network.SectionTitleData =
        sg.com.selsadex.platformdata.models.network.SectionTitleData(
            title = json.title.orEmpty(),
            link = fromJson(json.link ?: Link()),
            sash = SashResponseAdapter().fromJson(json.sash)
        )

    @FromJson
    fun fromJson(json: Link): sg.com.selsadex.platformdata.models.network.Link =
        sg.com.selsadex.platformdata.models.network.Link(
            target = json.target.orEmpty(),
            id = json.id.orEmpty(),
            tagging = json.tagging,
            webViewUrl = json.webViewUrl,
            feed = json.feed.orEmpty(),
            type = json.type.orEmpty(),
            level = json.level ?: 0
        )

    @FromJson
    fun fromJson(json: TagTitleData): sg.com.selsadex.platformdata.models.network.TagTitleData =
        sg.com.selsadex.platformdata.models.network.TagTitleData(
            title = json.title.orEmpty(),
            tag = fromJson(json.tag)
        )

    @FromJson
    fun fromJson(json: TagData): sg.com.selsadex.platformdata.models.network.TagData =
        sg.com.selsadex.platformdata.models.network.TagData(id = json.id, name = json.name, feed = json.feed)

    @FromJson
    fun fromJson(json: SectionFooterData): sg.com.selsadex.platformdata.models.network.SectionFooterData =
        sg.com.selsadex.platformdata.models.network.SectionFooterData(
            title = json.title.orEmpty(),
            text = json.text.orEmpty(),
            pageName = json.pageName.orEmpty(),
            link = fromJson(json.link ?: Link())
        )

    @FromJson
    fun fromJson(json: TagFooterData): sg.com.selsadex.platformdata.models.network.TagFooterData =
        sg.com.selsadex.platformdata.models.network.TagFooterData(
            title = json.title.orEmpty(),
            text = json.text.orEmpty(),
            tag = fromJson(json.tag),
            link = fromJson(json.link)
        )

    @FromJson
    fun fromJson(json: TagLink): sg.com.selsadex.platformdata.models.network.TagLink =
        sg.com.selsadex.platformdata.models.network.TagLink(target = json.target, id = json.id)

    /**
     * The wire's placementId is the platform model's adPlacementId.
     */
    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.AdvertisementData): AdvertisementData =
        AdvertisementData(
            adUnitId = json.adUnitId.orEmpty(),
            adPlacementId = json.placementId.orEmpty(),
            adTemplateId = json.adTemplateId.orEmpty(),
            tags = json.tags.orEmpty(),
            listSize = json.listSize.orEmpty(),
            page = json.page.orEmpty()
        )

    /**
     * The wire has no published_at or updated_at strings, so those stay empty; a missing section
     * becomes an empty one.
     */
    @FromJson
    fun fromJson(json: VideoData): sg.com.selsadex.platformdata.models.network.VideoData =
        sg.com.selsadex.platformdata.models.network.VideoData(
            id = json.id,
            category = json.category,
            title = json.title,
            caption = json.caption,
            name = json.name,
            description = json.description,
            url = json.url,
            tags = json.tags,
            duration = json.duration,
            publicationTime = json.publicationTime,
            updatedTime = json.updatedTime,
            thumbnail = json.thumbnail,
            poster = json.poster,
            readTime = json.readTime,
            section = fromJson(json.section ?: VideoSection()),
            previewItem = fromJson(json.previewItem),
            provider = json.provider,
            link = fromJson(json.link)
        )

    @FromJson
    fun fromJson(json: VideoSection): sg.com.selsadex.platformdata.models.network.VideoSection =
        sg.com.selsadex.platformdata.models.network.VideoSection(name = json.name, playlistId = json.playlistId)

    @FromJson
    fun fromJson(json: PreviewItem): sg.com.selsadex.platformdata.models.network.PreviewItem =
        sg.com.selsadex.platformdata.models.network.PreviewItem(type = json.type, url = json.url)

    @FromJson
    fun fromJson(json: VideoLink): sg.com.selsadex.platformdata.models.network.VideoLink =
        sg.com.selsadex.platformdata.models.network.VideoLink(type = json.type, detail = fromJson(json.detail))

    @FromJson
    fun fromJson(json: VideoLinkDetail): sg.com.selsadex.platformdata.models.network.VideoLinkDetail =
        sg.com.selsadex.platformdata.models.network.VideoLinkDetail(
            id = json.id,
            url = json.url,
            provider = json.provider
        )

    @FromJson
    fun fromJson(json: HeaderData): sg.com.selsadex.platformdata.models.network.HeaderData =
        sg.com.selsadex.platformdata.models.network.HeaderData(
            title = json.title.orEmpty(),
            pageName = json.pageName.orEmpty(),
            section = sectionAdapter.fromJson(json.section ?: Section())
        )

    @FromJson
    fun fromJson(json: PodcastEpisodeData): sg.com.selsadex.platformdata.models.network.PodcastEpisodeData =
        sg.com.selsadex.platformdata.models.network.PodcastEpisodeData(
            omnyClipId = json.omnyClipId,
            header = json.header,
            name = json.name,
            description = json.description,
            imageUrl = json.imageUrl,
            audioUrl = json.audioUrl,
            shareUrl = json.shareUrl,
            durationSeconds = json.durationSeconds,
            publishedDate = json.publishedDate,
            publishedUtc = json.publishedUtc.orEmpty(),
            episode = json.episode ?: 0,
            season = json.season ?: 0,
            programId = json.programId.orEmpty(),
            programName = json.programName.orEmpty(),
            modifiedAtUtc = json.modifiedAtUtc.orEmpty()
        )

    @FromJson
    fun fromJson(json: MetaData): sg.com.selsadex.platformdata.models.network.MetaData =
        sg.com.selsadex.platformdata.models.network.MetaData(
            name = json.name,
            image = json.image,
            description = json.description
        )

    @FromJson
    fun fromJson(json: SectionMenuData): sg.com.selsadex.platformdata.models.network.SectionMenuData =
        sg.com.selsadex.platformdata.models.network.SectionMenuData(
            code = json.code,
            name = json.name,
            feed = json.feed,
            type = json.type,
            icon = json.icon,
            level = json.level
        )

    @FromJson
    fun fromJson(json: KeywordStackData): sg.com.selsadex.platformdata.models.network.KeywordStackData =
        sg.com.selsadex.platformdata.models.network.KeywordStackData(
            keywords = json.keywords?.let { articleAdapter.fromJson(it) },
            articles = json.articles.map { fromJson(it) }
        )

    @FromJson
    fun fromJson(json: UGCCampaignSubmissionData): sg.com.selsadex.platformdata.models.network.UGCCampaignSubmissionData =
        sg.com.selsadex.platformdata.models.network.UGCCampaignSubmissionData(
            id = json.id,
            backgroundUrl = json.backgroundUrl ?: BackgroundImageUrl(),
            campaigns = json.campaigns.map { fromJson(it) },
            description = json.description,
            image = json.image?.let { fromJson(it) },
            privacyUrl = json.privacyUrl,
            subtitle = json.subtitle,
            termsUrl = json.termsUrl,
            title = json.title
        )

    @FromJson
    fun fromJson(json: UGCCampaign): sg.com.selsadex.platformdata.models.network.UGCCampaign =
        sg.com.selsadex.platformdata.models.network.UGCCampaign(
            clickableText = json.clickableText,
            mailId = json.mailId,
            mailTitle = json.mailTitle,
            mailBody = json.mailBody,
            title = json.title,
            type = json.type
        )

    @FromJson
    fun fromJson(json: UGCCampaignData): sg.com.selsadex.platformdata.models.network.UGCCampaignData =
        sg.com.selsadex.platformdata.models.network.UGCCampaignData(
            id = json.id,
            headline = json.headline,
            updatedTime = json.updatedTime,
            images = json.images.map { fromJson(it) },
            section = sectionAdapter.fromJson(json.section)
        )

    @FromJson
    fun fromJson(json: TagDescData): sg.com.selsadex.platformdata.models.network.TagDescData =
        sg.com.selsadex.platformdata.models.network.TagDescData(
            description = json.description,
            externalLinkData = fromJson(json.externalLinkData)
        )

    @FromJson
    fun fromJson(json: ExternalLinkData): sg.com.selsadex.platformdata.models.network.ExternalLinkData =
        sg.com.selsadex.platformdata.models.network.ExternalLinkData(
            label = json.label,
            items = json.items.map { fromJson(it) }
        )

    @FromJson
    fun fromJson(json: ExternalLink): sg.com.selsadex.platformdata.models.network.ExternalLink =
        sg.com.selsadex.platformdata.models.network.ExternalLink(name = json.name, url = json.url)

    @FromJson
    fun fromJson(json: ItemGroupInfo): sg.com.selsadex.platformdata.models.network.ItemGroupInfo =
        sg.com.selsadex.platformdata.models.network.ItemGroupInfo(
            containerName = json.containerName,
            itemType = json.itemType
        )

    @FromJson
    fun fromJson(json: WordQuizData): sg.com.selsadex.platformdata.models.network.WordQuizData =
        sg.com.selsadex.platformdata.models.network.WordQuizData(
            quizId = json.quizId,
            quizWord = json.quizWord,
            quizOption = json.quizOption.map { fromJson(it) }
        )

    @FromJson
    fun fromJson(json: QuizOption): sg.com.selsadex.platformdata.models.network.QuizOption =
        sg.com.selsadex.platformdata.models.network.QuizOption(answer = json.answer, word = json.word)

    @FromJson
    fun fromJson(json: WebInteractiveData): sg.com.selsadex.platformdata.models.network.WebInteractiveData =
        sg.com.selsadex.platformdata.models.network.WebInteractiveData(url = json.url)

    @FromJson
    fun fromJson(json: LiveSummaryData): sg.com.selsadex.platformdata.models.network.LiveSummaryData =
        sg.com.selsadex.platformdata.models.network.LiveSummaryData(
            title = json.title,
            footer = json.footer,
            externalUrl = json.externalUrl
        )

    @FromJson
    fun fromJson(json: ContentNavigationBarData): sg.com.selsadex.platformdata.models.network.ContentNavigationBarData =
        sg.com.selsadex.platformdata.models.network.ContentNavigationBarData(
            title = json.title.orEmpty(),
            url = json.url.orEmpty(),
            icon = json.icon.orEmpty(),
            externalUrl = json.externalUrl.orEmpty(),
            display = json.display?.let { fromJson(it) }
        )

    @FromJson
    fun fromJson(json: ContentNavigationBarDataDisplay): sg.com.selsadex.platformdata.models.network.ContentNavigationBarDataDisplay =
        sg.com.selsadex.platformdata.models.network.ContentNavigationBarDataDisplay(type = json.type.orEmpty())

    @FromJson
    fun fromJson(json: WebBannerData): sg.com.selsadex.platformdata.models.network.WebBannerData =
        sg.com.selsadex.platformdata.models.network.WebBannerData(
            title = json.title,
            url = json.url,
            bannerUrl = json.bannerUrl,
            bannerUrlDark = json.bannerUrlDark,
            target = json.target,
            id = json.id,
            event = json.event
        )

    // Maps each element, or yields an empty list when the source list is null.
    private fun <T, R> List<T>?.mapOrEmpty(lambda: (T) -> R): List<R> = this?.map { lambda(it) } ?: emptyList()
}
