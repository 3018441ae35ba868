package sg.com.selsadex.appbt.views.podcast

import labels.toClickLabel
import podcast.actions.PodcastClickListener
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType

/**
 * The app's side of the podcast actions' download clicks (PodcastActions.downloadById): each
 * download asked for is reported as a podcast click labelled "download", on the podcast's title,
 * as the player reports its own clicks (PodcastPlayerAnalytics).
 */
class PodcastDownloadTracker(val analyticHelper: AnalyticsDataFactory) : AnalyticManager(), PodcastClickListener {

    override fun onDownloadClicked(title: String) {
        val data = analyticHelper.baseAnalyticsData()
        data.setClickCategory(ClickCategory.PODCAST)
        data.clickAction = ClickAction.CLICK
        data.clickLabels = "download".toClickLabel()
        data.pageName = title
        data.contentType = ContentType.PODCAST
        trackCustomAction(data)
    }
}
