package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import labels.toClickLabel
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.platformdata.models.cards.PodcastData

/** The podcast player's click analytics (the player presenter's analyticsTracker). */
class PodcastPlayerAnalytics(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {

    /** The player's screen as the analytics name it (FULL_SCREEN_PLAYER while expanded); null keeps the screen that shows the mini player. */
    var screenName: ScreenName? = null

    /**
     * A click on [podcast] in the player; a seek reports where it went ([position]) and where it
     * started ([seekStart]).
     */
    fun trackPodcastClick(
        action: ClickAction,
        label: String,
        podcast: PodcastData,
        position: Duration?,
        seekStart: Duration? = null
    ) {
        screenName?.let { analyticHelper.setScreenFromEnum(it) }
        val data = analyticHelper.baseAnalyticsData()
        data.setClickCategory(ClickCategory.PODCAST)
        data.clickAction = action
        if (label.isNotEmpty()) data.clickLabels = label.toClickLabel()
        data.pageName = podcast.title
        data.contentType = ContentType.PODCAST
        data.podcastTotalLength = podcast.durationSeconds.seconds
        data.podcastCurrentTime = position
        data.seekStartTime = seekStart
        trackCustomAction(data)
    }
}
