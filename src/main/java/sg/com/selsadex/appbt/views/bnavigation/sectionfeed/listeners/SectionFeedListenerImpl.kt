/*
 * Routes card events from the section feed to the shared BaseCardListener behaviour and to click
 * tracking. Most callbacks first pass the event on to the base handling and then report it to the
 * tracker. The text action instead opens the article listing before it tracks anything. A podcast
 * download click binds the card to a download callback.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.listeners

import android.content.Context
import listener.CardListener
import app.content.ArticleData2
import app.content.ContentData
import app.content.PodcastData2
import app.feed.state.FeedBookmarkStore
import podcastdownload.PodcastDownloadCallback
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedFragment
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel

class SectionFeedListenerImpl(
    context: Context,
    feedDataStore: FeedBookmarkStore,
    val fragment: BaseSectionFeedFragment,
    val sharedPodcastViewModel: PodcastDataViewModel,
    val homeAndMediaAnalyticsManager: HomeClickTracker
) : BaseCardListener(context, feedDataStore, null), CardListener {

    override fun onCardView(articleData: ArticleData2) {
        super.onCardView(articleData)

        homeAndMediaAnalyticsManager.trackBookmarkToggle(articleData)
    }

    override fun onPodcastSelected(podcastCardData: PodcastData2) {
        super.onPodcastSelected(podcastCardData)
    }

    override fun onCardTextAction(articleData: ArticleData2, action: String?) {
        // The action may be null: the listing call gets it as it is, while the tracker gets an
        // empty string in its place.
        openArticleListing(articleData, action)
        homeAndMediaAnalyticsManager.trackCardClick(articleData, action.orEmpty())
    }

    override fun onPodcastDownloadClick(podcastCardData: PodcastData2) {
        // Download progress goes to updatePodcastDownloadProgress on the podcast view model passed
        // in at construction, not back into this listener.
        bindPodcastCard(
            podcastCardData,
            PodcastDownloadCallback(podcastCardData, sharedPodcastViewModel::updatePodcastDownloadProgress)
        )
    }

    override fun onSelectionChanged(data: ContentData, selectionMode: Boolean) {
        super.onSelectionChanged(data, selectionMode)
        homeAndMediaAnalyticsManager.shareArticle(data.title)
    }
}
