package paperboy

/**
 * The analytics fields an e-paper event carries; EpaperAnalytics copies them onto AnalyticsData.
 * categoryName and internalContentType hold the tracked values of ContentCategory / ContentType;
 * internalSearchKeyword holds the page number as text. The replica reader's events (app.callback.EventNotifier)
 * fill the issue fields first (source = the event's kind, then publication, issue id, date, name, edition,
 * section, version, language), the event's context, action and label, and the action fields after them.
 */
data class EventContent(
    val source: String? = null,
    val publicationName: String? = null,
    val issueId: String? = null,
    val issueDate: String? = null,
    val issueName: String? = null,
    val edition: String? = null,
    val section: String? = null,
    val version: String? = null,
    val language: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val pageName: String? = null,
    val issueEdition: String? = null,
    val issueInternalId: String? = null,
    val issueZone: String? = null,
    val label: String? = null,
    val orientation: String? = null,
    val pageInternalId: String? = null,
    val pageInternalName: String? = null,
    val pageSectionName: String? = null,
    val articleByline: String? = null,
    val articleHeadline: String? = null,
    val articleHtmlUrl: String? = null,
    val articleImageCount: String? = null,
    val articleInternalId: String? = null,
    val articleInternalName: String? = null,
    val articleOnlineUrl: String? = null,
    val epaperTextSizeValue: Float? = null,
    val internalSearchKeyword: String? = null,
    val context: String? = null,
    val categoryName: String? = null,
    val internalContentType: String? = null,
    val eventContext: String? = null,
    val eventAction: String? = null,
    val actionContext: String? = null,
    val actionName: String? = null,
    val textSize: Float? = null,
    val contextMetadata: String? = null,
    val applicableTrackers: String? = null,
)
