package paperboy

/**
 * The analytics fields an e-paper event carries; EpaperAnalytics copies them onto AnalyticsData.
 * categoryName and internalContentType hold the tracked values of ContentCategory / ContentType;
 * internalSearchKeyword holds the page number as text.
 */
data class EventContent(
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
    val publicationName: String? = null,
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
)
