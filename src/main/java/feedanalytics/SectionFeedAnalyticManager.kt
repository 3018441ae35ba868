package feedanalytics

/**
 * The screen tracking of a feed screen's view model: the screen is tracked once, and the tracker
 * closed with the view model.
 */
interface SectionFeedAnalyticManager {
    fun trackScreen(screenName: String)

    fun close()
}
