/*
 * Turns a network card response into FeedComponentData. parseFeedComponent accepts a CardsResponse
 * or a SectionFeedResponse. For each section it builds header and style data, maps a remote size
 * string to a CardType (the regular size on tablets, the compact size otherwise) and copies any
 * optional title, header and footer. Unless the type is INVALID, it then converts every item into
 * CardData with a column span and a page number. Each item's conversion goes through the open
 * createCardData and shouldDisplayCategory hooks, which run inside the parse loop, so any subclass
 * state they read must be set before parsing.
 */
package app.feed.cards

import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.enums.cards.RemoteCardSizes
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.cards.Animation
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.cards.CardSizes
import sg.com.selsadex.platformdata.models.cards.HeaderData
import sg.com.selsadex.platformdata.models.cards.HeaderType
import sg.com.selsadex.platformdata.models.cards.StyleData
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.platformdata.models.network.Cards
import sg.com.selsadex.platformdata.models.network.CardsResponse
import sg.com.selsadex.platformdata.models.network.Pagination
import sg.com.selsadex.platformdata.models.network.SectionFeedResponse

/**
 * This is the base parser and is open so variants can change each card's output. cardParserOptions
 * supplies the publication, the tablet check and the column span values used for every card.
 */
open class CardFeedParser(
    private val cardDataMaker: CardDataMaker,
    private val cardParserOptions: CardParserOptions,
) {

    /**
     * Builds one FeedData per section, in response order, and skips INVALID sections. Input of any
     * other type, including null, leaves the list empty and pagination null, so the result has an
     * empty feed list and no pagination.
     */
    open fun parseFeedComponent(
        data: Any?
    ): FeedComponentData {
        // These defaults stand when data matches neither response type.
        var lists: List<Cards> = emptyList()
        var pagination: Pagination? = null
        when (data) {
            is CardsResponse -> {
                // A CardsResponse holds its sections in data and a SectionFeedResponse holds them
                // in listCard; both carry pagination.
                lists = data.data
                pagination = data.pagination
            }
            is SectionFeedResponse -> {
                lists = data.listCard
                pagination = data.pagination
            }
        }
        // This is the current page from pagination, or null when there is none, and it is later
        // stamped onto every card.
        val pageNo = pagination?.current
        val feedList = mutableListOf<FeedData>()
        for (item in lists) {
            // A missing header title becomes an empty string rather than null.
            val title: String = item.style.header.title.orEmpty()
            // Only the exact value "live" gives a LIVE header; any other value gives STATIC.
            val headerType = when(item.style.header.type) {
                "live" -> HeaderType.LIVE
                else -> HeaderType.STATIC
            }
            val headerData = HeaderData(title, type = headerType)
            // One StyleData is built per section and is assigned both to the section extras and to
            // each of its cards.
            val styleData = StyleData(
                item.style.title,
                item.style.backgroundColor,
                item.style.displayDate,
                item.style.categoryBackgroundColor,
                item.style.backgroundUrl.light,
                item.style.backgroundUrl.dark,
                variant = item.style.variant,
                header = headerData,
            )
            // Animation takes only the style's animation type.
            val animation = Animation(item.style.animation.type)
            // Both raw size strings are kept on each card, but only one of them decides the
            // CardType below.
            val cardSizes = CardSizes(item.cardSizes.regular, item.cardSizes.compact)
            // Tablets map the regular size string and phones map the compact one. Each path uses a
            // first when for a few sizes and a nested when for the rest. Several remote sizes
            // share one type: on tablets ContainerHorizontalWide gives CONTAINER_HORIZONTAL, and
            // on phones WebViewBannerInteractive gives WEB_VIEW_BANNER. A size that neither when
            // knows gives DEFAULT, and Invalid gives INVALID, which causes the section to be
            // dropped later.
            val cardSize = when (val publication = cardParserOptions.publication) {
                is Publication.TamilMurasu, is Publication.Tabla -> {
                    // For example, on a tablet a regular size of DiscoverWide becomes DISCOVER,
                    // whatever the compact size is.
                    if (cardParserOptions.isTablet()) {
                        when (RemoteCardSizes.remoteCardSizeFromValue(item.cardSizes.regular)) {
                            RemoteCardSizes.DiscoverWide -> CardType.DISCOVER
                            RemoteCardSizes.RegularOpinionWide -> CardType.REGULAR_OPINION
                            RemoteCardSizes.Minor -> CardType.MINOR
                            RemoteCardSizes.Mini -> CardType.MINI
                            RemoteCardSizes.PicksSmall -> CardType.PICKS_SMALL
                            RemoteCardSizes.VideoMedium -> CardType.VIDEO_MEDIUM
                            else -> when (RemoteCardSizes.remoteCardSizeFromValue(item.cardSizes.regular)) {
                                RemoteCardSizes.SectionTitle -> CardType.SECTION_TITLE
                                RemoteCardSizes.WebViewBanner -> CardType.WEB_VIEW_BANNER
                                RemoteCardSizes.SectionFooter -> CardType.SECTION_FOOTER
                                RemoteCardSizes.Alerts -> CardType.ALERTS
                                RemoteCardSizes.AuthorProfile -> CardType.AUTHOR_PROFILE
                                RemoteCardSizes.Podcast -> CardType.PODCAST
                                RemoteCardSizes.HorizontalSnippetCarousel -> CardType.HORIZONTAL_SNIPPET_CAROUSEL
                                RemoteCardSizes.HorizontalVideo -> CardType.HORIZONTAL_VIDEO
                                RemoteCardSizes.StoriesSmall -> CardType.STORIES_SMALL
                                RemoteCardSizes.HorizontalCarouselPodcast -> CardType.HORIZONTAL_CAROUSEL_PODCAST
                                RemoteCardSizes.ContainerCarousel -> CardType.CONTAINER_CAROUSEL
                                RemoteCardSizes.ContainerCarouselTall -> CardType.CONTAINER_CAROUSEL_TALL
                                RemoteCardSizes.ContainerSmallCarousel -> CardType.CONTAINER_SMALL_CAROUSEL
                                RemoteCardSizes.ContainerStoriesCarousel -> CardType.CONTAINER_STORIES_CAROUSEL
                                RemoteCardSizes.Ads -> CardType.ADS
                                RemoteCardSizes.Invalid -> CardType.INVALID
                                RemoteCardSizes.ContainerHorizontal -> CardType.CONTAINER_HORIZONTAL
                                RemoteCardSizes.Stack -> CardType.STACK
                                RemoteCardSizes.StackList -> CardType.STACK_LIST
                                RemoteCardSizes.TagFooter -> CardType.TAG_FOOTER
                                RemoteCardSizes.TagTitle -> CardType.TAG_TITLE
                                RemoteCardSizes.TagDesc -> CardType.TAG_DESC
                                RemoteCardSizes.FollowTagWidget -> CardType.FOLLOW_TAG_WIDGET
                                RemoteCardSizes.FeaturedSmall -> CardType.FEATURED_SMALL
                                RemoteCardSizes.FeaturedSummarySmall -> CardType.FEATURED_SUMMARY_SMALL
                                RemoteCardSizes.FeaturedMedium -> CardType.FEATURED_MEDIUM
                                RemoteCardSizes.FeaturedSummaryMedium -> CardType.FEATURED_SUMMARY_MEDIUM
                                RemoteCardSizes.FeaturedWide -> CardType.FEATURED_WIDE
                                RemoteCardSizes.FeaturedFull -> CardType.FEATURED_FULL
                                RemoteCardSizes.FeaturedSummaryFull -> CardType.FEATURED_SUMMARY_FULL
                                RemoteCardSizes.SummarySmall -> CardType.SUMMARY_SMALL
                                RemoteCardSizes.ContainerHorizontalWide -> CardType.CONTAINER_HORIZONTAL
                                RemoteCardSizes.Medium -> CardType.MEDIUM
                                RemoteCardSizes.StandardSummaryFull -> CardType.STANDARD_SUMMARY_FULL
                                RemoteCardSizes.VideoMedium -> CardType.VIDEO_MEDIUM
                                RemoteCardSizes.FeaturedVideoFull -> CardType.FEATURED_VIDEO_FULL
                                RemoteCardSizes.StackOpinionWide -> CardType.STACK_OPINION_WIDE
                                RemoteCardSizes.StackedWide -> CardType.STACKED_WIDE
                                RemoteCardSizes.StackedFull -> CardType.STACKED_FULL
                                RemoteCardSizes.SocialImageStandard -> CardType.SOCIAL_IMAGE_STANDARD
                                RemoteCardSizes.StackImageSmall -> CardType.STACK_IMAGE_SMALL
                                else -> CardType.DEFAULT
                            }
                        }
                    } else {
                        // On the phone path a compact FeaturedOpinion becomes FEATURED_OPINION,
                        // while a size listed only for tablets, such as Minor, falls through to
                        // DEFAULT.
                        when (RemoteCardSizes.remoteCardSizeFromValue(item.cardSizes.compact)) {
                            RemoteCardSizes.FeaturedOpinion -> CardType.FEATURED_OPINION
                            RemoteCardSizes.RegularOpinion -> CardType.REGULAR_OPINION
                            RemoteCardSizes.Discover -> CardType.DISCOVER
                            RemoteCardSizes.PicksSmall -> CardType.PICKS_SMALL
                            else -> when (RemoteCardSizes.remoteCardSizeFromValue(item.cardSizes.compact)) {
                                RemoteCardSizes.SectionTitle -> CardType.SECTION_TITLE
                                RemoteCardSizes.WebViewBanner -> CardType.WEB_VIEW_BANNER
                                RemoteCardSizes.SectionFooter -> CardType.SECTION_FOOTER
                                RemoteCardSizes.Alerts -> CardType.ALERTS
                                RemoteCardSizes.AuthorProfile -> CardType.AUTHOR_PROFILE
                                RemoteCardSizes.PlainImage -> CardType.PLAIN_IMAGE
                                RemoteCardSizes.Image -> CardType.IMAGE
                                RemoteCardSizes.HomeImage -> CardType.HOME_IMAGE
                                RemoteCardSizes.ContainerCarousel -> CardType.CONTAINER_CAROUSEL
                                RemoteCardSizes.ContainerCarouselTall -> CardType.CONTAINER_CAROUSEL_TALL
                                RemoteCardSizes.ContainerSmallCarousel -> CardType.CONTAINER_SMALL_CAROUSEL
                                RemoteCardSizes.ContainerStoriesCarousel -> CardType.CONTAINER_STORIES_CAROUSEL
                                RemoteCardSizes.Ads -> CardType.ADS
                                RemoteCardSizes.Invalid -> CardType.INVALID
                                RemoteCardSizes.ContainerHorizontal -> CardType.CONTAINER_HORIZONTAL
                                RemoteCardSizes.Stack -> CardType.STACK
                                RemoteCardSizes.StackList -> CardType.STACK_LIST
                                RemoteCardSizes.Video -> CardType.VIDEO
                                RemoteCardSizes.FeaturedVideo -> CardType.FEATURED_VIDEO
                                RemoteCardSizes.ContainerPureCarousel -> CardType.CONTAINER_PURE_CAROUSEL
                                RemoteCardSizes.Podcast -> CardType.PODCAST
                                RemoteCardSizes.MetaData -> CardType.META_DATA
                                RemoteCardSizes.PortraitVideo -> CardType.PORTRAIT_VIDEO
                                RemoteCardSizes.SwipeCard -> CardType.SWIPE_CARD
                                RemoteCardSizes.MoreOnThisTopic -> CardType.MORE_ON_THIS_TOPIC
                                RemoteCardSizes.TagFooter -> CardType.TAG_FOOTER
                                RemoteCardSizes.TagTitle -> CardType.TAG_TITLE
                                RemoteCardSizes.TagDesc -> CardType.TAG_DESC
                                RemoteCardSizes.SocialImage -> CardType.SOCIAL_IMAGE
                                RemoteCardSizes.HorizontalSnippetCarousel -> CardType.HORIZONTAL_SNIPPET_CAROUSEL
                                RemoteCardSizes.StackedStandard -> CardType.STACKED_STANDARD
                                RemoteCardSizes.StackOpinion -> CardType.STACK_OPINION
                                RemoteCardSizes.HorizontalVideo -> CardType.HORIZONTAL_VIDEO
                                RemoteCardSizes.StackImage -> CardType.STACK_IMAGE
                                RemoteCardSizes.StoriesSmall -> CardType.STORIES_SMALL
                                RemoteCardSizes.HorizontalCarouselPodcast -> CardType.HORIZONTAL_CAROUSEL_PODCAST
                                RemoteCardSizes.LiveSummary -> CardType.LIVE_SUMMARY
                                RemoteCardSizes.WebViewBannerInteractive -> CardType.WEB_VIEW_BANNER
                                RemoteCardSizes.FollowTagWidget -> CardType.FOLLOW_TAG_WIDGET
                                else -> CardType.DEFAULT
                            }
                        }
                    }
                }
            }
            // FeedData starts with only its type, and the extras below are set whether or not the
            // section is kept.
            val feedData = FeedData(type = cardSize)
            // Title, header and footer are copied only when their text is non-empty, so empty ones
            // leave the FeedData defaults in place.
            if (item.cardTitle.isNotEmpty()) {
                feedData.cardDataListExtra.title = item.cardTitle
            }
            if (item.cardHeader.title.isNotEmpty()) {
                feedData.cardDataListExtra.cardHeader = item.cardHeader
            }
            if (item.cardFooter.text.isNotEmpty()) {
                feedData.cardDataListExtra.cardFooter = item.cardFooter
            }
            feedData.cardDataListExtra.style = styleData
            feedData.cardDataListExtra.showTopLine = item.showTopLine
            // Animation is set after the style is assigned, so it attaches to this section's
            // style.
            feedData.cardDataListExtra.style.animation = animation
            // INVALID sections are never added to feedList, so they and their items are absent
            // from the result.
            if (feedData.type != CardType.INVALID) {
                feedData.id = item.cardId
                // listItems keeps the raw items and listData holds their CardData in the same
                // order and count, so index i in one matches index i in the other;
                // BookmarkCardFeedParser relies on this pairing.
                feedData.listItems = item.items
                // The section title is also copied onto the FeedData's own styleData.
                feedData.styleData.title = item.style.title
                feedData.listData = item.items
                    .map {
                        // This goes through the open hook, so a subclass override shapes every
                        // card built here.
                        val cardData = createCardData(it)
                        cardData.styleData = styleData
                        cardData.cardSize = cardSizes
                        // The span is chosen by the section type, so all cards in a section share
                        // it. For example, a FEATURED_WIDE section gives each card the wide span,
                        // TAG_FOOTER gives mediumSmall, and CONTAINER_CAROUSEL gives full.
                        cardData.columnSpan = when (feedData.type) {
                            CardType.WEB_VIEW_BANNER,
                            CardType.HOME_IMAGE,
                            CardType.CONTAINER_CAROUSEL,
                            CardType.STACK,
                            CardType.CONTAINER_HORIZONTAL,
                            CardType.ADS,
                            CardType.STACK_LIST,
                            CardType.STACK_IMAGE,
                            CardType.STACK_IMAGE_SMALL,
                            CardType.ARTICLE_HEADER,
                            CardType.STORIES_SMALL,
                            CardType.ARTICLE_DETAILS_BOTTOM,
                            CardType.ARTICLE_FOOTER,
                            CardType.FEATURED_SMALL,
                            CardType.FEATURED_SUMMARY_SMALL,
                            CardType.FEATURED_MEDIUM,
                            CardType.FEATURED_FULL,
                            CardType.FEATURED_SUMMARY_FULL,
                            CardType.SUMMARY_SMALL,
                            CardType.STANDARD_SUMMARY_FULL,
                            CardType.FEATURED_VIDEO_FULL,
                            CardType.SECTION_TITLE,
                            CardType.STACKED_WIDE,
                            CardType.SOCIAL_IMAGE,
                            CardType.VIDEO,
                            CardType.HORIZONTAL_SNIPPET_CAROUSEL,
                            CardType.STACK_OPINION,
                            CardType.STACK_OPINION_WIDE,
                            CardType.ALERTS,
                            CardType.INVALID,
                            CardType.CUSTOM_AUTHOR_ENGLISH,
                            CardType.HORIZONTAL_VIDEO,
                            CardType.MORE_ON_THIS_TOPIC,
                            CardType.SOCIAL_MEDIA_CHURNALISM,
                            CardType.CUSTOM_AUTHOR_TAMIL,
                            CardType.CUSTOM_AUTHOR,
                            CardType.CUSTOM_MORE_BY_AUTHOR_ENGLISH,
                            CardType.CUSTOM_MORE_BY_AUTHOR,
                            CardType.MEDIUM,
                            CardType.LIVE_SUMMARY,
                            CardType.DISCOVER,
                            CardType.REGULAR_OPINION,
                            CardType.SECTION_FOOTER,
                            CardType.SEE_MORE,
                            CardType.AUTHOR_PROFILE,
                            CardType.AUTHOR_PROFILE_ENGLISH,
                            CardType.VIDEO_MEDIUM,
                            CardType.ALERT_ARTICLE,
                            CardType.STACKED_STANDARD,
                            CardType.HORIZONTAL_CAROUSEL,
                            CardType.STACK_INTERACTIVE,
                            CardType.TAG_TITLE -> cardParserOptions.columnSpanProvider.full
                            // STACKED_FULL and FEATURED_WIDE are the only types given the wide
                            // span.
                            CardType.STACKED_FULL,
                            CardType.FEATURED_WIDE -> cardParserOptions.columnSpanProvider.wide
                            // AUTHOR_FOLLOW_WIDGET and CONTAINER_CAROUSEL_TALL are the only types
                            // given the mediumLarge span.
                            CardType.AUTHOR_FOLLOW_WIDGET,
                            CardType.CONTAINER_CAROUSEL_TALL -> cardParserOptions.columnSpanProvider.mediumLarge
                            CardType.TAG_DESC,
                            CardType.TAG_FOOTER -> cardParserOptions.columnSpanProvider.mediumSmall
                            // These carousel, video and interactive types take the medium span.
                            CardType.WEB_VIEW_BANNER_INTERACTIVE,
                            CardType.CARD_INTERACTIVE,
                            CardType.PORTRAIT_VIDEO,
                            CardType.META_DATA,
                            CardType.HORIZONTAL_CAROUSEL_I,
                            CardType.HORIZONTAL_CAROUSEL_NI,
                            CardType.SWIPE_CARD,
                            CardType.CONTAINER_PURE_CAROUSEL,
                            CardType.HORIZONTAL_CAROUSEL_PODCAST -> cardParserOptions.columnSpanProvider.medium
                            // MINOR, MINI and MINOR_DISCOVER are named here but resolve to small,
                            // the same as any type not listed.
                            CardType.MINOR,
                            CardType.MINI,
                            CardType.MINOR_DISCOVER -> cardParserOptions.columnSpanProvider.small
                            else -> cardParserOptions.columnSpanProvider.small
                        }
                        // Missing pagination, or pagination without a current page, gives page 0.
                        cardData.page = pageNo ?: 0
                        cardData
                    }
                feedList.add(feedData)
            }
        }
        // toMutableList returns a new list rather than the working one.
        return FeedComponentData(feedList.toMutableList(), pagination = pagination)
    }

    /**
     * Builds one card from an item through cardDataMaker, then sets its display flags.
     * displayBookmark is set to true on every card, while displayCategory comes from
     * shouldDisplayCategory so subclasses can switch it.
     */
    open fun createCardData(cardItem: CardItem): CardData {
        return cardDataMaker.toCardData(cardItem).also {
            it.isPremium
            it.displayCategory = shouldDisplayCategory()
            it.displayBookmark = true
            // The item's web interactive url replaces the card's only when it is present and
            // non-empty; inside let, it refers to the CardData from also, not to the url.
            cardItem.webInteractiveData?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                it.webInteractiveData.url = url
            }
        }
    }

    /**
     * This is the default for category display; BookmarkCardFeedParser returns its own flag
     * instead.
     */
    open fun shouldDisplayCategory(): Boolean = true
}
