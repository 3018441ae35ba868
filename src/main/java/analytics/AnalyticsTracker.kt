package analytics

/**
 * The ad-targeting values that pages send when they have none of their own: the catfish ad's tags
 * and the page type (none by default).
 */
class AnalyticsTracker {
    val catfishDefaultTags: String = ""
    val defaultPageType: String = ""
}
