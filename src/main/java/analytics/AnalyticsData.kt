/*
 * Collects analytics values for one screen view or click in mutable properties and turns them into
 * two payloads: an event-properties object from toEventProperties and an ordered string-keyed map
 * from toAnalyticsMap. Callers set fields in any order and then call either builder; neither
 * builder changes the fields. Both drop null, blank and out-of-range values instead of sending
 * them. List fields are joined into single strings with the helpers in the companion. Equality and
 * hashing both read the fields through fieldValues, so a new field must be added there to count.
 */
package analytics

import com.welredor.android.EventProperties
import kotlin.time.Duration
import kotlin.time.DurationUnit
import sg.com.selsadex.bigbrother.core.data.AnalyticKey.*
import sg.com.selsadex.bigbrother.core.data.BiometricType
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.models.network.Author
import sg.com.selsadex.platformdata.models.network.Keyword
import util.toClickCategories

class AnalyticsData {
    /**
     * Sent under LEVEL2SITENAME in toAnalyticsMap only; it is set together with the chapters
     * through setContentLevels.
     */
    var level2SiteName: String? = null
    var chapter1: String? = null
    var chapter2: String? = null
    var chapter3: String? = null
    /**
     * Blank names are dropped and the rest joined with "::", then sent under both SCREEN_NAME and
     * SCREEN_NAME_GA3; for example ["Home", " ", "News"] becomes "Home::News".
     */
    var screenNames: List<String> = emptyList()
        set(value) {
            field = value
        }
    var pageName: String? = null
    /**
     * Its value wins over internalContentType for CONTENT_TYPE; if it is set but its value is
     * blank, the map entry is dropped rather than falling back.
     */
    var contentType: ContentType? = null
    var contentCategory: ContentCategory? = null
    var deviceId: String? = null
    /**
     * Reported under the SUID key, not under a key of its own name.
     */
    var adsId: String? = null
    var lotameId: String? = null
    var visitorId: String? = null
    /**
     * Both payloads send its userType, not the category itself; userStatus reads and writes this
     * same field.
     */
    var visitorCategory: VisitorCategory? = null
    /** The visitor category under the name the listing screens set it. */
    var userStatus: VisitorCategory?
        get() = visitorCategory
        set(value) { visitorCategory = value }
    var serviceFlag: String? = null
    var url: String? = null
    /**
     * Author names are joined with ", " after blank names are dropped; an empty result leaves
     * ARTICLE_AUTHOR_NAME out.
     */
    var articleAuthors: List<Author> = emptyList()
    var articleId: String? = null
    /**
     * Replaced whole, never appended to, by both setClickCategory overloads and by the
     * clickCategory setter; joined with "::" for CLICK_CATEGORY.
     */
    var clickCategories: List<String> = emptyList()
    var clickTexts: List<String> = emptyList()
    var clickAction: ClickAction? = null
    var clickLabels: List<String> = emptyList()
        set(value) {
            field = value
        }
    var clickTitle: String? = null
    var publicationDate: String? = null
    var from: String? = null
    var internalSearchKeyword: String? = null
    var hasSearchResult: String? = null
    var source: String? = null
    var medium: String? = null
    var campaign: String? = null
    var term: String? = null
    var content: String? = null
    /**
     * Negative values are dropped from both payloads; 0 and up are sent, as an Int in event
     * properties and as a string such as "3" in the map.
     */
    var pagination: Int? = null
    /**
     * Only non-blank keyword names are sent: as a string list in event properties and joined with
     * ", " in the map. userKeywords are joined with "|" instead.
     */
    var keywords: List<Keyword> = emptyList()
    /**
     * A comma-separated string. The map sends it unchanged, while event properties split it on
     * commas, drop blank parts and trim the rest, so "news, ,sport" becomes ["news", "sport"].
     */
    var grapeshotKeywords: String? = null
    var language: String? = null
    var userKeywords: List<Keyword> = emptyList()
    /**
     * Names are joined with "|" under FOLLOW_AUTHORS, blank names left out.
     */
    var followedAuthors: List<Author> = emptyList()
    /**
     * Sent only when above zero; 0 or a negative count leaves READING_TIME out.
     */
    var articleReadTimeMins: Int? = null
    var articleSource: String? = null
    var cueArticleId: String? = null
    /**
     * The video, podcast and seek durations are sent as whole seconds, so 1.5 minutes is reported
     * as 90.
     */
    var videoTotalLength: Duration? = null
    var videoCurrentTime: Duration? = null
    var podcastTotalLength: Duration? = null
    var podcastCurrentTime: Duration? = null
    var seekStartTime: Duration? = null
    /**
     * Negative positions are dropped; 0 and up are sent as strings.
     */
    var cardItemPosition: Int? = null
    var abVariant: String? = null
    /**
     * Only values from 0 to 100 are sent, as strings; 150 or -1 leaves the entry out.
     */
    var scrollDepthPercentage: Int? = null
    var biometricType: BiometricType? = null
    var screenViewSessionDuration: Duration? = null
    var articleGroupNames: List<String> = emptyList()
    /**
     * Fans out into five map entries. Its items are kept only as StoreItem elements, and the entry
     * is dropped when none remain.
     */
    var commerceDetail: CommerceDetail? = null
    var articleCategories: String? = null
    var cardName : String? = null
    var issueEdition : String? = null
    var issueInternalId : String? = null
    var issueInternalName : String? = null
    var issueName : String? = null
    var issueZone : String? = null
    var label : String? = null
    var orientation : String? = null
    var pageInternalId : String? = null
    var pageInternalName : String? = null
    var pageSectionName : String? = null
    var publicationName : String? = null
    var articleByline : String? = null
    var articleHeadline : String? = null
    var articleHtmlUrl : String? = null
    var articleImageCount : String? = null
    var articleInternalId : String? = null
    var articleInternalName : String? = null
    var articleOnlineUrl : String? = null
    var epaperTextSizeValue : String? = null
    /**
     * Used for CONTENT_TYPE only when contentType is null.
     */
    var internalContentType : String? = null
    var context : String? = null
    var cdLanguage: String? = null
    /** The address a click leads to or shares, and the screen path it was made from. */
    var targetUrl: String? = null
    var navigationPath: String? = null


    /**
     * Both overloads convert the text with toClickCategories and replace the current categories.
     * The ClickCategory form passes its value string, so both give the same list for the same
     * text.
     */
    fun setClickCategory(clickCategory: ClickCategory) {
        clickCategories = clickCategory.value.toClickCategories()
    }

    fun setClickCategory(clickCategory: String) {
        clickCategories = clickCategory.toClickCategories()
    }

    /**
     * Sets the content levels from outermost to innermost, as AnalyticsDataFactory orders its levels:
     * the site name (level 2), then chapters 1 to 3; levels past the list are left unset.
     */
    fun setContentLevels(levels: List<String>) {
        // Each level is assigned even when it is missing, so a shorter list clears chapters set
        // earlier: ["Site", "News"] sets chapter1 to "News" and chapter2 and chapter3 to null.
        // Entries past the fourth are ignored.
        level2SiteName = levels.getOrNull(0)
        chapter1 = levels.getOrNull(1)
        chapter2 = levels.getOrNull(2)
        chapter3 = levels.getOrNull(3)
    }

    /** The one category that callers assign (`clickCategory = ClickCategory.CARD`), kept as the click categories. */
    var clickCategory: ClickCategory?
        @JvmName("clickCategoryValue") get() = ClickCategory.entries.firstOrNull { it.value.toClickCategories() == clickCategories }
        /**
         * The JvmName renames stop these accessors from clashing on the JVM with the
         * setClickCategory(ClickCategory) function, which has the same signature as a default
         * property setter.
         */
        @JvmName("assignClickCategory") set(value) {
            if (value != null) setClickCategory(value)
        }

    /**
     * Builds the event-properties payload for the Welredor SDK. ISP, geo and IP-hash entries are
     * always added first. Mapped fields are added only when they have a usable value.
     */
    fun toEventProperties(): EventProperties {
        val builder = EventProperties.Builder()
        with(builder) {
            // Inside with(builder), the builder's own with method is chosen over the standard
            // with, because the second argument is not a lambda. Each call puts a fixed
            // EventProperties constant under the key's string value.
            with(ISP_INFO.value, EventProperties.ISP_INFO)
            with(GEO_INFO.value, EventProperties.GEO_INFO)
            with(IP_ADDRESS.value, EventProperties.IP_ADDRESS_HASH)
        }
        // Nulls are removed before the type switch, so only non-null values reach the when. A
        // blank string or a list with no strings adds nothing. Any type other than String, Int or
        // List throws IllegalArgumentException out of toEventProperties.
        mapOf(
            CHAPTER_1 to chapter1,
            CHAPTER_2 to chapter2,
            CHAPTER_3 to chapter3,
            PER_CONTENT_TYPE to contentType?.value,
            PER_CONTENT_CATEGORY to contentCategory?.value,
            PER_ARTICLE_ID to articleId,
            PER_VISITOR_CATEGORY to visitorCategory?.userType,
            PAGINATION to pagination?.takeIf { it >= 0 },
            PER_KEYWORDS to keywordNames(keywords),
            PER_GS_KEYWORDS to grapeshotKeywords?.split(",")?.filter(String::isNotBlank)?.map { it.trim() },
        ).filterValues { it != null }.forEach { (key, value) ->
            key.value.let { dataKey ->
                when (value) {
                    is String -> value.ifBlank { null }?.let { builder.with(dataKey, it) }
                    is Int -> builder.with(dataKey, value)
                    is List<*> -> value.filterIsInstance<String>().takeIf { it.isNotEmpty() }?.let {
                        builder.withStrings(dataKey, it)
                    }
                    else -> throw IllegalArgumentException("Unsupported EventProperties data type for ($dataKey, $value)")
                }
            }
        }
        return builder.build()
    }

    /**
     * Fixes the field order used by equals and hashCode; a field left out of this list is ignored
     * by both.
     */
    private fun fieldValues() = listOf(
        level2SiteName, chapter1, chapter2, chapter3, screenNames, pageName, contentType, contentCategory,
        deviceId, adsId, lotameId, visitorId, visitorCategory, serviceFlag, url, articleAuthors, articleId,
        clickCategories, clickTexts, clickAction, clickLabels, clickTitle, publicationDate, from,
        internalSearchKeyword, hasSearchResult, source, medium, campaign, term, content, pagination, keywords,
        grapeshotKeywords, language, userKeywords, followedAuthors, articleReadTimeMins, articleSource,
        cueArticleId, videoTotalLength, videoCurrentTime, podcastTotalLength, podcastCurrentTime, seekStartTime,
        cardItemPosition, abVariant, scrollDepthPercentage, biometricType, screenViewSessionDuration,
        articleGroupNames, commerceDetail, articleCategories, cardName, issueEdition,
        issueInternalId, issueInternalName, issueName, issueZone,
        label, orientation, pageInternalId, pageInternalName,
        pageSectionName, publicationName, articleByline,
        articleHeadline, articleHtmlUrl, articleImageCount,
        articleInternalId, articleInternalName, articleOnlineUrl,
        epaperTextSizeValue, internalContentType, context,
        cdLanguage, targetUrl, navigationPath
    )

    /**
     * Two instances are equal when every listed field is equal, position by position; lists
     * compare by contents, so two empty screen-name lists match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsData) return false
        return fieldValues() == other.fieldValues()
    }

    /**
     * Folds the same values as equals, multiplying by 31 from a seed of 0, so equal instances hash
     * alike. The fields are mutable, so the hash changes after any set; an instance used as a map
     * key or set element must not be changed.
     */
    override fun hashCode(): Int = fieldValues().fold(0) { hash, value -> hash * 31 + (value?.hashCode() ?: 0) }

    /**
     * Values that reach the map are Strings, Ints, Longs (durations in whole seconds), StoreItem
     * lists, or whatever type the enum values and commerce fields hold. Lists with no StoreItem
     * are dropped.
     */
    fun toAnalyticsMap(): LinkedHashMap<String, Any> {
        // Order is kept because toMap, mapKeys, mapValues and filterValues all return
        // insertion-ordered maps. If two keys shared a string value, the later pair would
        // overwrite the earlier one.
        return listOf(
            LEVEL2SITENAME to level2SiteName,
            CHAPTER_1 to chapter1,
            CHAPTER_2 to chapter2,
            CHAPTER_3 to chapter3,
            SCREEN_NAME to screenNames.joinNonBlank("::"),
            SCREEN_NAME_GA3 to screenNames.joinNonBlank("::"),
            PAGE_NAME to pageName,
            CONTENT_TYPE to (contentType?.value ?: internalContentType),
            CONTENT_CATEGORY to contentCategory?.value,
            DEVICE_ID to deviceId,
            SUID to adsId,
            LOTAME_ID to lotameId,
            VISITOR_ID to visitorId,
            VISITOR_CATEGORY to visitorCategory?.userType,
            SERVICE_FLAG to serviceFlag,
            URL to url,
            ARTICLE_AUTHOR_NAME to articleAuthors.joinAuthorNames(", "),
            ARTICLE_ID to articleId,
            CLICK_CATEGORY to clickCategories.joinNonBlank("::"),
            CLICK_TEXT to clickTexts.joinNonBlank("::"),
            CLICK_ACTION to clickAction?.value,
            CLICK_LABEL to clickLabels.joinNonBlank("::"),
            CLICK_TITLE to clickTitle,
            PUBLICATION_DATE to publicationDate,
            FROM to from,
            INTERNAL_SEARCH_KEYWORD to internalSearchKeyword,
            HAS_SEARCH_RESULT to hasSearchResult,
            SOURCE to source,
            MEDIUM to medium,
            CAMPAIGN to campaign,
            TERM to term,
            CONTENT to content,
            PAGINATION to pagination?.takeIf { it >= 0 }?.toString(),
            KEYWORD to keywordNames(keywords).joinNonBlank(", "),
            GS_KEYWORD to grapeshotKeywords,
            LANGUAGE to language,
            USER_KEYWORD to keywordNames(userKeywords).joinNonBlank("|"),
            FOLLOW_AUTHORS to followedAuthors.joinAuthorNames("|"),
            READING_TIME to articleReadTimeMins?.takeIf { it > 0 },
            ARTICLE_SOURCE to articleSource,
            CUE_ARTICLEID to cueArticleId,
            VIDEO_TOTAL_LENGTH_SECONDS to videoTotalLength?.toLong(DurationUnit.SECONDS),
            VIDEO_CURRENT_TIME_SECONDS to videoCurrentTime?.toLong(DurationUnit.SECONDS),
            PODCAST_TOTAL_LENGTH_SECONDS to podcastTotalLength?.toLong(DurationUnit.SECONDS),
            PODCAST_CURRENT_TIME_SECONDS to podcastCurrentTime?.toLong(DurationUnit.SECONDS),
            SEEK_START_TIME_SECONDS to seekStartTime?.toLong(DurationUnit.SECONDS),
            CARD_ITEM_POSITION to cardItemPosition?.takeIf { it >= 0 }?.toString(),
            BIOMETRIC_TYPE to biometricType?.value,
            AB_VARIANT to abVariant,
            SCROLL_DEPTH_PERCENTAGE to scrollDepthPercentage?.takeIf { it in 0..100 }?.toString(),
            ARTICLE_GROUP_NAME to articleGroupNames.joinNonBlank("::"),
            STORE_NAME to commerceDetail?.storeName,
            STORE_PRICE_CURRENCY to commerceDetail?.storePriceCurrency,
            STORE_ITEMS to commerceDetail?.items,
            ORDER_TRANSACTION_ID to commerceDetail?.orderTransactionId,
            ORDER_TOTAL_AMOUNT to commerceDetail?.orderTotalValue,
            CARD_NAME to cardName,
            ISSUE_EDITION to issueEdition,
            ISSUE_INTERNAL_ID to issueInternalId,
            ISSUE_INTERNAL_NAME to issueInternalName,
            ISSUE_NAME to issueName,
            ISSUE_ZONE to issueZone,
            LABEL to label,
            ORIENTATION to orientation,
            PAGE_INTERNAL_ID to pageInternalId,
            PAGE_INTERNAL_NAME to pageInternalName,
            PAGE_SECTION_NAME to pageSectionName,
            PUBLICATION_NAME to publicationName,
            ARTICLE_BYLINE to articleByline,
            ARTICLE_HEADLINE to articleHeadline,
            ARTICLE_HTML_URL to articleHtmlUrl,
            ARTICLE_IMAGE_COUNT to articleImageCount,
            ARTICLE_INTERNAL_ID to articleInternalId,
            ARTICLE_INTERNAL_NAME to articleInternalName,
            ARTICLE_ONLINE_URL to articleOnlineUrl,
            EPAPER_TEXT_SIZE_VALUE to epaperTextSizeValue,
            CONTEXT to context,
            CD_LANGUAGE to cdLanguage,
            ARTICLE_CATEGORIES to articleCategories
        ).toMap()
            .mapKeys { (key, _) -> key.value }
            .mapValues { (_, value) ->
                when (value) {
                    is String -> value.takeIf { it.isNotBlank() }
                    is List<*> -> value.filterIsInstance<StoreItem>().takeIf(List<*>::isNotEmpty)
                    else -> value
                }
            }
            .filterValues { it != null }
            .let { map -> linkedMapOf<String, Any>().apply { map.forEach { (k, v) -> put(k, v!!) } } }
    }

    /**
     * Builds a one-line dump of the fields. Duration values print in Duration's own form, such as
     * 1m 30s, not the whole seconds sent in the map.
     */
    override fun toString(): String {
        return "AnalyticsData(level2SiteName=$level2SiteName, chapter1=$chapter1, " +
            "chapter2=$chapter2, chapter3=$chapter3, screenNames=$screenNames, pageName=$pageName, " +
            "contentType=$contentType, contentCategory=$contentCategory, deviceId=$deviceId, adsId=$adsId, " +
            "lotameId=$lotameId, visitorId=$visitorId, visitorCategory=$visitorCategory, " +
            "serviceFlag=$serviceFlag, url=$url, articleAuthors=$articleAuthors, articleId=$articleId, " +
            "clickCategories=$clickCategories, clickTexts=$clickTexts, clickAction=$clickAction, " +
            "clickLabels=$clickLabels, clickTitle=$clickTitle, publicationDate=$publicationDate, " +
            "from=$from, internalSearchKeyword=$internalSearchKeyword, hasSearchResult=$hasSearchResult, " +
            "source=$source, medium=$medium, campaign=$campaign, term=$term, content=$content, " +
            "pagination=$pagination, keywords=$keywords, grapeshotKeywords=$grapeshotKeywords, " +
            "language=$language, userKeywords=$userKeywords, followedAuthors=$followedAuthors, " +
            "articleReadTimeMins=$articleReadTimeMins, articleSource=$articleSource, " +
            "cueArticleId=$cueArticleId, videoTotalLength=$videoTotalLength, " +
            "videoCurrentTime=$videoCurrentTime, podcastTotalLength=$podcastTotalLength, " +
            "podcastCurrentTime=$podcastCurrentTime, seekStartTime=$seekStartTime, " +
            "cardItemPosition=$cardItemPosition, abVariant=$abVariant, " +
            "scrollDepthPercentage=$scrollDepthPercentage, biometricType=$biometricType, " +
            "screenViewSessionDuration=$screenViewSessionDuration, articleGroupNames=$articleGroupNames, " +
            "commerceDetail=$commerceDetail, articleCategories=$articleCategories, cardName=$cardName, "+
            "issueEdition=$issueEdition, issueInternalId=$issueInternalId, issueInternalName=$issueInternalName, "+
            "issueName=$issueName, issueZone=$issueZone, label=$label, "+
            "orientation=$orientation, pageInternalId=$pageInternalId, pageInternalName=$pageInternalName, "+
            "pageSectionName=$pageSectionName, publicationName=$publicationName, "+
            "articleByline=$articleByline, articleHeadline=$articleHeadline, articleHtmlUrl=$articleHtmlUrl, "+
            "articleImageCount=$articleImageCount, articleInternalId=$articleInternalId, articleInternalName=$articleInternalName, "+
            "articleOnlineUrl=$articleOnlineUrl, value=$epaperTextSizeValue, "+
            "internalContentType=$internalContentType, context=$context, "+
            "cdLanguage=$cdLanguage"+")"
    }

    companion object {
        @JvmStatic fun List<String>.joinNonBlank(separator: CharSequence) =
            filter(String::isNotBlank).joinToString(separator)

        /** The titles joined with separator, blank ones left out (the click title of a carousel card). */
        @JvmStatic fun joinTitles(titles: List<String>, separator: CharSequence) = titles.joinNonBlank(separator)

        /**
         * Returns names rather than a joined string, so event properties can send them as a list
         * and the map can join them with its own separator.
         */
        private fun keywordNames(keywords: List<Keyword>) = keywords.map(Keyword::name).filter(String::isNotBlank)

        /**
         * The result is an empty string when no author has a non-blank name, and toAnalyticsMap
         * then leaves the entry out.
         */
        private fun List<Author>.joinAuthorNames(separator: CharSequence) =
            map(Author::name).filter(String::isNotBlank).joinNonBlank(separator)
    }
}
