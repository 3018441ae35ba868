/*
 * Tracks where the user is in navigation, as a screen name plus up to three chapter levels, and
 * stamps that state into AnalyticsData events. The navigation methods change the fields, and the
 * builder methods read them at call time, so an event must be built after navigation has been
 * updated. Every event starts from newAnalyticsData, which fills in the device keys.
 * baseAnalyticsData then adds the navigation fields and listing defaults, and the article builders
 * overwrite fields on top of that. The companion maps paid modes to content categories and strips
 * the publication marker from ids.
 */
package sg.com.selsadex.appbt.domains

import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.inapppurchase.billing.BillingResponseMessages.findPricingPhase
import sg.com.selsadex.appbt.inapppurchase.billing.BillingResponseMessages.getPriceAmount
import sg.com.selsadex.appbt.views.bnavigation.FeedClickEvent
import sg.com.selsadex.bigbrother.core.data.BiometricType
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.platformdata.enums.PaidMode
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import analytics.AnalyticsData
import analytics.CommerceDetail
import analytics.StoreItem
import app.ui.model.BillingProductData
import sg.com.selsadex.platform.android.commonutil.datetime.formatMillisWithPattern
import kotlin.time.Duration.Companion.seconds

/**
 * Navigation tracking state for analytics.
 *
 * Keeps the screen name ([screenName]) and up to three chapter levels
 * ([chapter1], [chapter2], [chapter3]) and builds [AnalyticsData] from them.
 */
class AnalyticsDataFactory(
    val deviceIdStore: DeviceIdStore,
    private val analyticsConstantsProvider: AppNameProvider
) {
    /**
     * Changed only through setScreenName and setScreenFromEnum, and both of them clear every
     * chapter.
     */
    private var screenName = ""
    /**
     * The chapters are public vars, so direct assignment skips the ordering rules that addChapter
     * and goBackLevel keep.
     */
    var chapter1   = ""
    var chapter2   = ""
    var chapter3   = ""

    /** The keyword of the search in progress, and of the one before it (keyword feeds take it over). */
    var searchKeyword = ""
    var lastSearchKeyword = ""

    /** The deepest non-blank level, falling back to the screen name. */
    private val deepestLevel: String
        get() = when {
            // Example: screen "home" with chapters "news", "", "" gives "news". A set chapter3
            // wins even when chapter2 is blank.
            chapter3.isNotBlank() -> chapter3
            chapter2.isNotBlank() -> chapter2
            chapter1.isNotBlank() -> chapter1
            else                  -> screenName
        }

    /** Non-blank level names from outermost to innermost. */
    private val levels
        get() = listOf(screenName, chapter1, chapter2, chapter3).filter { it.isNotBlank() }

    /** The level names the screens read: [levels], [deepestLevel] and the screen name. */
    fun nonEmptyLevels(): List<String> = levels

    fun resolveDeepestLevel(): String = deepestLevel

    /**
     * Returns the raw screen name, even when it is blank.
     */
    val level2SiteName: String
        get() = screenName

    // ── Factory methods ──────────────────────────────────────────────────────

    fun baseAnalyticsData(): AnalyticsData = newAnalyticsData(deviceIdStore).apply {
        level2SiteName = screenName
        // screenNames takes only the non-blank levels. For example, "home", "", "asia" gives
        // ["home", "asia"].
        screenNames    = levels
        pageName       = deepestLevel
        // The chapters are copied as they are, blanks included.
        chapter1       = this@AnalyticsDataFactory.chapter1
        chapter2       = this@AnalyticsDataFactory.chapter2
        chapter3       = this@AnalyticsDataFactory.chapter3
        // These are listing and free defaults, which the article builders overwrite.
        contentType    = ContentType.LISTING
        contentCategory = ContentCategory.FREE

    }

    fun articleData(article: ArticleData): AnalyticsData {
        val title = article.title
        val id    = article.id
        return baseAnalyticsData().apply {
            // The title is appended after the levels. For example, ["home", "news"] becomes
            // ["home", "news", title].
            clickLabels     = levels + title
            articleId       = id.stripAppPrefix()
            url             = article.articleUrl
            contentType     = ContentType.ARTICLE
            // The category comes from the article's paid mode, so a premium article is not
            // reported with the FREE default.
            contentCategory = article.paidMode.toContentCategory()

        }
    }

    /**
     * Uses the headline in place of the deepest level for both the page name and the last screen
     * name.
     */
    fun articleDetailData(articleDetail: ArticleDetail) = baseAnalyticsData().apply {
        pageName              = articleDetail.headline
        screenNames           = levels + articleDetail.headline
        url                   = articleDetail.url
        articleId             = articleDetail.documentId.stripAppPrefix()
        articleAuthors        = articleDetail.authors
        // publishedTime is taken as seconds and turned into a Duration before it is formatted.
        publicationDate       = articleDetail.publishedTime
            .seconds
            .formatMillisWithPattern(FormatPattern.ArticlePublished)
        contentType           = ContentType.ARTICLE
        contentCategory       = articleDetail.paidMode.toContentCategory()
        clickLabels           = levels + articleDetail.headline
        keywords              = articleDetail.keywords
        // Sentiment keywords are kept only when the provider matches this exact string; otherwise
        // the field is empty.
        grapeshotKeywords     = if (articleDetail.sentiment.provider == "Grapeshot") articleDetail.sentiment.keywords else ""
        articleReadTimeMins   = articleDetail.readingTime
        articleSource         = articleDetail.external.source
        cueArticleId          = articleDetail.external.id
        articleCategories     = articleDetail.articleCategories
    }

    /**
     * Built without baseAnalyticsData, so it carries no chapters, screen names or content type,
     * only the site name, page name and a fixed TOUCH type.
     */
    fun biometricData(): AnalyticsData = newAnalyticsData(deviceIdStore).apply {
        level2SiteName = screenName
        pageName       = deepestLevel
        biometricType = BiometricType.TOUCH
    }

    fun subscriptionData(billingProductDataList: List<BillingProductData>) =
        newAnalyticsData(deviceIdStore).apply {
            var priceCurrency: String? = null
            // Builds one store item per product, keeping the order of the list.
            val items = billingProductDataList.mapIndexed { index, productData ->
                if(priceCurrency == null) {
                    val pricingPhase =
                        findPricingPhase(productData.productDetail, false)
                    // The currency comes from the first product whose pricing phase has one. After
                    // that, later products are not checked, and it stays null if none has one.
                    priceCurrency = pricingPhase?.priceCurrencyCode
                }
                val price = getPriceAmount(productData.productDetail)
                // Indexes are 1-based, so two products get 1 and 2. Quantity, transaction id and
                // total value are left null.
                StoreItem(
                    index   = index + 1,
                   itemId = productData.productId,
                   itemName =productData.productName,
                    price = price,
                    quantity = null
                )
            }
            // The store name is the default publication's name followed by " Subscriptions".
            commerceDetail =CommerceDetail(
                storeName = "${
                    PublicationDefaults.defaultPublication.name
                } Subscriptions",
                storePriceCurrency = priceCurrency,
                orderTransactionId = null,
                orderTotalValue = null,
                items = items
            )
        }

    fun visitorData(visitorId: String, serviceFlag: String): AnalyticsData =
        newAnalyticsData(deviceIdStore).apply {
            // These overwrite the visitor id and service flag that DeviceKeysCallback just read
            // from the session.
            this.visitorId   = visitorId
            this.serviceFlag = serviceFlag
        }

    // ── Navigation operations ──────────────────────────────────────────────────

    fun setScreenName(level2: String) {
        screenName = level2
        // Clearing the chapters makes the new screen start at depth zero.
        chapter1   = ""
        chapter2   = ""
        chapter3   = ""
    }

    fun setScreenFromEnum(name: ScreenName) {
        // Same reset as setScreenName, using the enum's value.
        screenName = name.value
        chapter1   = ""
        chapter2   = ""
        chapter3   = ""
    }

    fun onFeedClick(feedClickEvent: FeedClickEvent) = when (feedClickEvent) {
        // Feed events other than these three leave the navigation state unchanged.
        FeedClickEvent.HOME         -> setScreenName(analyticsConstantsProvider.getAppName())
        FeedClickEvent.SECTION_NAME -> setScreenFromEnum(ScreenName.SECTIONS_LISTING)
        FeedClickEvent.MY_TM        -> setScreenName("mytm")
        else                        -> Unit
    }

    fun goBackLevel() {
        when {
            // Clears only the deepest non-blank chapter, so "a", "b", "c" becomes "a", "b", "".
            // Clearing chapter1 clears everything below it. The screen name is never cleared, and
            // the call does nothing when all chapters are blank.
            chapter3.isNotBlank() -> chapter3 = ""
            chapter2.isNotBlank() -> chapter2 = ""
            chapter1.isNotBlank() -> { chapter1 = ""; chapter2 = ""; chapter3 = "" }
        }
    }

    fun addChapter(chapterName: String) {
        when {
            // The first chapter resets the deeper levels. Starting from empty, "news" gives
            // news/""/"".
            chapter1.isBlank() -> { chapter1 = chapterName; chapter2 = ""; chapter3 = "" }
            // A name equal to chapter1 is not pushed again. "news" then "news" leaves only
            // chapter1 set.
            chapter2.isBlank() && chapter1 != chapterName -> { chapter2 = chapterName; chapter3 = "" }
            // Fills chapter3 only when chapter2 is set and the name differs from it.
            chapter3.isBlank() && chapter2.isNotBlank() && chapter2 != chapterName -> chapter3 = chapterName
            // Once all three are set, a new name replaces chapter3, so depth never exceeds three.
            // For example, news/asia/sg plus "my" gives news/asia/my.
            chapter3.isNotBlank() && chapter3 != chapterName -> chapter3 = chapterName
        }
    }

    /** The data of an event on the current screen (the custom tab's share button). */
    fun createData(): AnalyticsData = baseAnalyticsData()

    /** The current screen's levels as a path, to which the custom tab's share appends the shared address. */
    fun navigationPath(): String = levels.joinToString("/", postfix = "/")

    /** The listing screens' page view: their section is the screen name, the event the base data. */
    fun setSectionName(name: String) = setScreenName(name)

    /**
     * Same content as baseAnalyticsData, built fresh on each call.
     */
    fun newEvent(): AnalyticsData = baseAnalyticsData()

    /**
     * Resolved from the login session on each call.
     */
    fun getUserStatus() = deviceIdStore.resolveVisitorCategory()

    /** A blank AnalyticsData with only the device keys set (the reels tracker fills in the rest). */
    fun newAnalyticsData(): AnalyticsData = newAnalyticsData(deviceIdStore)

    /**
     * `also` runs DeviceKeysCallback on the new object, so every event built here starts with
     * device id, visitor id, category, profile id, service flags and ads id.
     */
    private fun newAnalyticsData(deviceIdStore: DeviceIdStore) =
        AnalyticsData().also(AnalyticsCallback.DeviceKeysCallback(deviceIdStore))


    companion object {

        /**
         * Maps a [PaidMode] to the analytics [ContentCategory].
         */
        internal fun PaidMode.toContentCategory(): ContentCategory = when (this) {
            PaidMode.PREMIUM -> ContentCategory.PREMIUM
            // Every other paid mode maps to FREE.
            PaidMode.REGISTERED_PREMIUM -> ContentCategory.REGISTERED_PREMIUM
            else             -> ContentCategory.FREE
        }

        /** The article id without the publication's "<publication>_" marker. */
        @JvmStatic
        fun stripAppPrefix(articleId: String): String = articleId.stripAppPrefix()

        // Removes the first "<publication>_" marker, ignoring case.
        @JvmName("stripAppPrefixOf")
        private fun String.stripAppPrefix(): String {
            // The marker is the default publication's name followed by an underscore.
            val marker = "${PublicationDefaults.defaultPublication.name}_"
            // The search ignores case and looks anywhere in the id, not only at the start.
            val idx = indexOf(marker, ignoreCase = true)
            // Only the first occurrence is removed. If the name were "abc", "ABC_123" would become
            // "123". An id without the marker is returned unchanged.
            return if (idx >= 0) removeRange(idx, idx + marker.length) else this
        }

    }}
