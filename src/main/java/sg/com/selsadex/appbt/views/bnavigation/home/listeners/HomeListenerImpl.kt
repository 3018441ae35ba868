/*
 * Handles the home screen's card and section events. It navigates with the given NavController,
 * uses the base listener for browsers, listings and podcast downloads, and records analytics
 * through the view model's homeAndMediaAnalyticsManager. Many overrides run the base behaviour
 * first and then log an event. Section and header clicks set the helper's chapter2 before
 * navigating, so later events carry that name. Section types are matched after lowercasing, so
 * only lowercase SectionType values can match.
 */
package sg.com.selsadex.appbt.views.bnavigation.home.listeners

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import listener.CardListener
import app.content.ArticleData2
import app.content.ContentData
import app.content.PodcastData2
import app.content.SectionTitleData2
import app.content.WebBannerData2
import app.feed.state.FeedBookmarkStore
import app.models.tm.DialogState
import podcastdownload.PodcastDownloadCallback
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.platformdata.models.network.SectionType

class HomeListenerImpl(
    context: Context,
    val navController: NavController,
    private val viewModel: TmViewPagerHomeViewModel,
    private val sharedPodcastViewModel: PodcastDataViewModel,
    feedDataStore: FeedBookmarkStore,
    dialogState: DialogState
) : BaseCardListener(context, feedDataStore, dialogState), CardListener {

    override fun onSectionItemClick(sectionItem: SectionItem) {
        viewModel.run {
            homeAndMediaAnalyticsManager.analyticHelper.chapter2 = sectionItem.name
            val activityLauncher = activityLauncher
            // An unknown type falls through every branch and does nothing, although chapter2 has
            // already been set.
            when (sectionItem.type.lowercase()) {
                // All three types take the same navigation path through selectCategoryUseCase.
                SectionType.FULL_PATH.type, SectionType.SPECIAL_SECTION.type, SectionType.SECTION.type -> {
                    selectCategoryUseCase.navigateToSpecialSection(sectionItem, navController)
                }

                SectionType.EPAPER.type -> {
                    // epaperEnabled is read at click time, and when it is off the paywall opens
                    // instead.
                    if (epaperEnabled.value) {
                        navController.navigate(R.id.actionGlobalUpload)
                    } else
                        navController.navigate(R.id.actionGlobalPaywallFragment)
                }

                SectionType.URL.type -> {
                    activityLauncher.openInAppBrowser(context, sectionItem.feed)
                }

                SectionType.WORD_QUIZ.type -> {
                    selectCategoryUseCase.navigateToWordQuiz(sectionItem,navController)
                }
            }
        }
    }

    override fun onCardClick(articleData: ArticleData2?, position: Int) {
        // A null article is ignored and nothing is logged.
        articleData ?: return
        viewModel.homeAndMediaAnalyticsManager.run {
            analyticHelper.baseAnalyticsData().apply {
                setClickCategory(ClickCategory.CAROUSEL_TM_PICKS)
                // Uses the same category and fields as onCardPositionClick but with VISIBLE
                // instead of CLICK, so the two can be told apart by action.
                clickAction = ClickAction.VISIBLE
                clickLabels = analyticHelper.nonEmptyLevels() + articleData.title
                clickTitle = articleData.title
                cardItemPosition = position
                trackCustomAction(this)
            }
        }
    }

    override fun toPodcastData(podcastData: PodcastData2): PodcastData? {
        // Podcast play is logged only when the base conversion gives a non-null PodcastData, and
        // the converted object is returned as it is.
        return super.toPodcastData(podcastData)?.apply {
            viewModel.homeAndMediaAnalyticsManager.trackPodcastPlay(this)
        }
    }

    override fun onHeaderClick(sectionTitle: SectionTitleData2) {
        sectionTitle.link?.run {
            // Both target and id must be non-empty. The header link becomes a SectionItem with id
            // as its feed and target as its type.
            if (target.isNotEmpty() && id.isNotEmpty()) {
                viewModel.run {
                    homeAndMediaAnalyticsManager.analyticHelper.chapter2 = sectionTitle.title
                    val sectionItem = SectionItem(
                        name = sectionTitle.title,
                        feed = id,
                        type = target
                    )

                    selectCategoryUseCase.navigateToSpecialSection(sectionItem, navController)
                }
            }
        }
    }

    override fun onCardView(articleData: ArticleData2) {
        super.onCardView(articleData)
        // The bookmark event is sent after the base handling runs, so its ADD or REMOVE reads
        // isBookmarked as super.onCardView left it.
        viewModel.homeAndMediaAnalyticsManager.trackBookmarkToggle(articleData)
    }

    override fun onSectionNavigate(item: SectionItem) {
        viewModel.openSection(item, navController)
    }

    override fun onPodcastSelected(podcastCardData: PodcastData2) {
        super.onPodcastSelected(podcastCardData)
    }

    override fun onVideoShare(videoData: VideoData) {
        super.onVideoShare(videoData)
        // A video share is logged as a reels video click with the video's title.
        viewModel.homeAndMediaAnalyticsManager.trackReelsVideoClick(articleTitle = videoData.title)
    }


    override fun onPodcastDownloadClick(podcastCardData: PodcastData2) {
        // The callback pairs the card with the shared podcast view model's progress updater, so
        // download progress reaches that view model.
        startPodcastDownload(
            podcastCardData,
            PodcastDownloadCallback(podcastCardData, sharedPodcastViewModel::updatePodcastDownloadProgress)
        )

    }

    override fun onCardTextAction(articleData: ArticleData2, level: String) {
        openArticleListing(articleData, level)
        // The level string serves as both the listing level and the card type in the click event.
        viewModel.homeAndMediaAnalyticsManager.trackCardClick(articleData, level)
    }

    @Composable
    override fun WebBannerItem(data: WebBannerData2) {
        super.WebBannerItem(data)
        // This runs when the item enters composition and again only when its data changes.
        LaunchedEffect(data) {
            viewModel.homeAndMediaAnalyticsManager.run {
                analyticHelper.baseAnalyticsData().apply {
                    // The category joins the web banner value and the banner's event with a space,
                    // so value V and event E give "V E".
                    setClickCategory("${ClickCategory.WEB_BANNER.value} ${data.event}")
                    clickAction = ClickAction.VISIBLE
                    clickLabels = analyticHelper.nonEmptyLevels()
                    trackCustomAction(this)
                }
            }
        }
    }

    override fun handleSpecialSection(data: WebBannerData2) {
        super.handleSpecialSection(data)
        viewModel.homeAndMediaAnalyticsManager.run {
            analyticHelper.baseAnalyticsData().apply {
                setClickCategory("${ClickCategory.WEB_BANNER.value} ${data.event}")
                clickAction = ClickAction.CLICK
                // A null title adds an empty label and leaves clickTitle null.
                clickLabels = analyticHelper.nonEmptyLevels() + (data.title ?: "")
                clickTitle = data.title
                trackCustomAction(this)
            }
        }
    }

    override fun onCardPositionClick(articleData: ArticleData2,position: Int) {
        // Opens the listing with no level, then logs a CLICK with the card's position.
        openArticleListing(articleData, null)
        viewModel.homeAndMediaAnalyticsManager.run {
            analyticHelper.baseAnalyticsData().apply {
                setClickCategory(ClickCategory.CAROUSEL_TM_PICKS)
                clickAction = ClickAction.CLICK
                clickLabels = analyticHelper.nonEmptyLevels() + articleData.title
                clickTitle = articleData.title
                cardItemPosition = position
                trackCustomAction(this)
            }
        }
    }

    override fun onSelectionChanged(
        data: ContentData,
        isVideo: Boolean
    ) {
        super.onSelectionChanged(data, isVideo)
        // The isVideo flag is sent as isReels, so a video selection is logged under the reels
        // category.
        viewModel.homeAndMediaAnalyticsManager.shareArticle(data.title, isReels = isVideo)
    }

    /**
     * A tab of the category bar picked: that section opens (a home section comes in front and its feed loads).
     * The bar also reports the section it was given (at first the view model's empty one), which is in front already.
     */
    fun onCategorySelected(sectionItem: SectionItem) {
        // Relies on SectionItem equality to find the item already in front.
        if (sectionItem != viewModel.getSectionItem()) viewModel.openSection(sectionItem, navController)
    }

    /** The app bar's bookmarks button opens the reader's bookmarks. */
    fun onBookmarksClick() {
        navController.navigate(R.id.bookmarksFragment)
    }
}
