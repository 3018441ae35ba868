/*
 * Handles a tap on an article feed item. It looks up the feed data and the card at the tapped
 * position, opens the card's article through the injected domain config, and then reports the
 * click to the analytics listener. Subclasses supply the fragment, the listeners and an optional
 * click event. The Koin-backed properties resolve lazily on first read.
 */
package sg.com.selsadex.appbt.views.bnavigation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import extensions.cardItemAt
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.platformdata.models.network.ItemGroupInfo
import sg.com.selsadex.ui.bookmark.BookmarkFeedListener
import app.publication.PublicationDependencies
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.loginmodule.LoginManager
import podcast.actions.PodcastActions
import analytics.tracking.ClickTracker
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator
import helpers.AdapterHelper

/**
 * Base click handling for article feed items.
 * **/
abstract class BaseArticleFeedClickListeners(
    val baseFragment: BaseFragment,
    val feedDataProvider: BookmarkFeedListener,
    val bookmarkClickListener: BookmarkFeedListener,
    val analyticListener: BookmarkFeedListener,
    val clickEvent: FeedClickEvent?,
) : KoinComponent {

    /**
     * Each `by inject()` property is looked up from Koin only when first read. Within onItemClick,
     * articleDomain is the only one read.
     */
    val feedRepository: PublicationDependencies by inject()
    val cardRepository: AnalyticsDataFactory by inject()
    val articleDomain: AppDomainConfig by inject()
    val bookmarkService: UtilsMarker by inject()
    val analyticsService: WebViewUtil by inject()
    val styleService: LoginManager by inject()
    private val remoteConfigService: PodcastActions by inject()
    private val applicationService: NavigationCallbacks by inject()
    private val userService: ClickTracker by inject()
    private val subscriptionService: SectionFeedNavigator by inject()
    private val offlineStore: AdapterHelper by inject()

    /**
     * Handles the click event when a feed item is clicked.
     * @param position The position of the clicked item in the feed.
     */
    fun onItemClick(position: Int) {
        // Retrieve the feed data, card item and group info for the clicked position
        val feedData: FeedData? = feedDataProvider.feedData.findData(position)
        val cardItem: CardItem? = feedDataProvider.cardItemAt(position)
        val groupInfo: ItemGroupInfo? = cardItem?.itemGroupInfo

        val containerName = groupInfo?.containerName
        // The title is parsed as a number for analytics. For example, "12" gives 12, while "Top"
        // or a missing title gives null.
        val extraData = feedData?.styleData?.title?.toIntOrNull()
        // With no card at this position, the method returns before navigation, so no click event
        // is recorded.
        if (cardItem == null) return

        val articleData: ArticleData = (cardItem.articleData) ?: return
        // This needs an attached fragment. When the context is null, the click is dropped after
        // the article lookup and nothing is opened or tracked.
        val context = baseFragment.context ?: return

        // Navigation done using this article url
        articleDomain.openArticle(
            context,
            articleData.articleUrl,
            articleData.title
        )

        // Variant of the container and the number of its items, joined by "::"
        val extra: String =
            listOf(
                feedData?.cardDataListExtra?.style?.variant?.value.takeUnless {
                    // A blank variant is treated as null. joinToString writes nulls as "null", so
                    // variant "grid" with 5 items gives "grid::5", and a blank variant with no
                    // list gives "null::null".
                    it.isNullOrBlank()
                },
                feedData?.listItems?.size?.toString()
            ).joinToString("::")

        // Analytics run only after navigation has been started. They receive the position, the
        // joined extra, the container name and the numeric title.
        analyticListener.analytics.setItemClickEvent(
            articleData,
            feedData?.type,
            position,
            extra,
            containerName,
            extraData
        )
    }
}
