package analytics

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The word quiz's click tracking: each event starts from the shared analytics data (with the
 * article's data when the quiz sits in an article) and is sent as a custom action.
 */
class QuizViewState(val analyticsDataFactory: AnalyticsDataFactory) : AnalyticManager() {

    /** A quiz event titled [label], for the article [detail] when there is one. */
    fun createEvent(label: String, detail: ArticleDetail?): AnalyticsData =
        analyticsDataFactory.baseAnalyticsData().apply {
            clickTitle = label
            pageName = detail?.headline ?: label
        }

    fun trackEvent(analyticsData: AnalyticsData) = trackCustomAction(analyticsData)

    fun track(analyticsData: AnalyticsData) = trackCustomAction(analyticsData)

    /** The reader expanded or collapsed the quiz of the article [detail]. */
    fun trackWordQuizToggle(expanded: Boolean, detail: ArticleDetail?) =
        trackEvent(createEvent(if (expanded) "word quiz expand" else "word quiz collapse", detail))
}
