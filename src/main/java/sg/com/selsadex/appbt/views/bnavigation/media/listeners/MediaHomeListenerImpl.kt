/*
 * Handles card and header events on the media home screen: it runs BaseCardListener's behaviour
 * and then reports each event through the view model's mediaAnalyticManager. Section picks and
 * header links go to the view model's selectCategoryUseCase with the stored navController. Podcast
 * play state and download progress are pushed into the shared PodcastDataViewModel.
 */
package sg.com.selsadex.appbt.views.bnavigation.media.listeners

import android.content.Context
import androidx.navigation.NavController
import listener.CardListener
import app.content.ArticleData2
import app.content.ContentData
import app.content.SectionTitleData2
import podcastdownload.PodcastDownloadCallback
import app.feed.state.FeedBookmarkStore
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.views.bnavigation.media.MediaHomeViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import app.content.PodcastData2
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.cards.PodcastData

class MediaHomeListenerImpl(
    context: Context,
    private val navController: NavController,
    private val viewModel: MediaHomeViewModel,
    private val sharedPodcastViewModel: PodcastDataViewModel,
    feedDataStore: FeedBookmarkStore
) : BaseCardListener(context, feedDataStore, null), CardListener {

    /**
     * The toggled copy reaches the shared view model before conversion, even when
     * super.toPodcastData returns null. Conversion and the play event both use the original card,
     * and nothing is tracked when the result is null.
     */
    override fun toPodcastData(podcastData: PodcastData2): PodcastData? {
        // Toggle the playing flag before handing the card to the shared podcast state
        val loadState = podcastData.copy(isPlaying = !podcastData.isPlaying)
        sharedPodcastViewModel.updatePodcast(loadState)
        val pdata = super.toPodcastData(podcastData)
        pdata?.let { viewModel.mediaAnalyticManager.trackPodcastPlay(it) }
        return pdata
    }

    override fun onHeaderClick(sectionTitle: SectionTitleData2) {
        val link = sectionTitle.link
        // A header with no link, or with an empty target or id, is ignored. Otherwise chapter2 is
        // set to the title before navigating. For example, title "Videos" with link id "v1" and
        // target "list" gives SectionItem(name "Videos", feed "v1", type "list").
        if (link != null && link.target.isNotEmpty() && link.id.isNotEmpty()) {
            viewModel.mediaAnalyticManager.analyticHelper.chapter2 = sectionTitle.title
            val item = SectionItem(
                name = sectionTitle.title,
                feed = link.id,
                type = link.target,
            )
            viewModel.selectCategoryUseCase.navigateToSpecialSection(item, navController)
        }
    }

    override fun onCardView(articleData: ArticleData2) {
        super.onCardView(articleData)
        viewModel.mediaAnalyticManager.trackBookmarkToggle(articleData)
    }

    override fun onSectionItemClick(item: SectionItem) {
        viewModel.onSectionItemClick(item, navController)
    }

    /**
     * A tab of the media category bar picked: that section opens (a listed section comes in front and its feed loads).
     * The bar also reports the section it was given (at first the view model's empty one), which is in front already.
     */
    fun onCategorySelected(sectionItem: SectionItem) {
        // The check uses equals, so reporting the section that sectionItemState already holds does
        // not call onSectionItemClick.
        if (sectionItem != viewModel.sectionItemState.value) viewModel.onSectionItemClick(sectionItem, navController)
    }

    override fun onPodcastSelected(podcastCardData: PodcastData2) {
        // Only the base behaviour runs here, and no analytics event is sent.
        super.onPodcastSelected(podcastCardData)
    }

    override fun onVideoShare(videoData: VideoData) {
        super.onVideoShare(videoData)
        viewModel.mediaAnalyticManager.trackReelsVideoClick(videoData.title)
    }

    override fun onCardTextAction(articleData: ArticleData2, componentName: String?) {
        // The listing opens before the click is tracked. A null componentName is tracked as an
        // empty string.
        openArticleListing(articleData, componentName)
        viewModel.mediaAnalyticManager.trackCardClick(articleData, componentName ?: "")
    }

    override fun onSelectionChanged(data: ContentData, isSelected: Boolean) {
        super.onSelectionChanged(data, isSelected)
        // The selection flag is passed on as the reels flag of the share event.
        viewModel.mediaAnalyticManager.shareArticle(data.title, isReels = isSelected)
    }

    override fun onPodcastDownloadClick(podcastCardData: PodcastData2) {
        // The callback keeps the card and reports through updatePodcastDownloadProgress, so
        // download progress reaches the shared podcast view model.
        startPodcastDownload(
            podcastCardData,
            PodcastDownloadCallback(podcastCardData, sharedPodcastViewModel::updatePodcastDownloadProgress)
        )
    }
}
