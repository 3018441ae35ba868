/*
 * Renders one article into an inflated layout and wires its web view, ads and recommendation feed.
 * `displayArticle` binds the article to `implView`, then either fills a two-column media grid or
 * builds an HTML page from the body. Building the page adds stylesheets and an ad script with
 * generated per-container calls, and loads it into a JavaScript-enabled web view with a bridge.
 * `handleEvent` handles web view events: page-finished sets `isPageLoaded` and calls
 * `requestPositions`, and any event type without its own branch tears everything down.
 * `setupOutbrainFeed` must run before `showOutbrainFeed`, which casts the recycler's adapter to
 * `OutbrainFeedAdapter`.
 */
package sg.com.selsadex.appbt.views.details.fragments

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdHolder
import bindings.CoverBinding
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.DetailScreenBinding
import events.UiEvent
import app.handlers.TaggedHandler
import playback.LoadingStatus
import app.article.media.ArticleMediaAdapter
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.popup.InfoPopupWindow
import app.ui.helpers2.putPreference
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import sg.com.selsadex.composescreen.card.model.DisplayType
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.ArticleDetailsWebViewClient
import sg.com.selsadex.appbt.views.details.ExtendedJavascriptInterface
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsInteractionListener
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsScrollDepthAnalyticsLogger
import sg.com.selsadex.appbt.views.details.listeners.DetailsGalleryClickListener
import sg.com.selsadex.appbt.views.details.listeners.KeywordClickListener
import sg.com.selsadex.appbt.views.details.outbrain.OutbrainFeedAdapter
import sg.com.selsadex.appbt.views.details.usecases.ArticleBannerAdsUseCase
import sg.com.selsadex.appbt.views.webView.WebViewBack
import sg.com.selsadex.appbt.views.webView.WebViewError
import sg.com.selsadex.appbt.views.webView.WebViewPageFinished
import sg.com.selsadex.appbt.views.webView.WebViewPageStarted
import sg.com.selsadex.appbt.views.webView.WebViewReload
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import app.time.TimeProvider
import assets.AssetReader
import app.util5.AppUtils
import ads.ArticleTemplate
import ads.ArticleDetailsNativeData
import ads.template.NativeTemplateAdHolder
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentView

/**
 * Subclasses supply `bindArticleDetail`; being a `KoinComponent` lets this class resolve
 * `articleListener` and the per-article `ArticleDetailsNativeData` through Koin.
 */
abstract class AbstractArticleDetailsView(
    val loginManager: LoginManager,
    val lifecycleOwner: LifecycleOwner,
    val clock: TimeProvider,
) :
    DetailsViewContract, KoinComponent {
    /**
     * Cleared to null on teardown; the finder helpers take a non-null layout, so every use goes
     * through `?.`.
     */
    var rootLayout: ConstraintLayout? = null
    var coverBinding: CoverBinding? = null
    var webViewHolder: DetailScreenBinding? = null
    /**
     * Once true, `requestPositions` returns at once and its callback no longer replaces the feed
     * anchor.
     */
    var positionsCalculated = false
    /**
     * One of three flags that must all allow it before `requestPositions` asks the page for
     * positions.
     */
    var isResumed = false
    /**
     * Set only by `WebViewPageFinished`, before it calls `requestPositions`.
     */
    var isPageLoaded = false

    /**
     * Shared by `bindDetail`, `requestPositions`, `showOutbrainFeed` (as anchor holder) and the
     * scroll listener set; teardown clears its `viewListener`.
     */
    val feedListener = ArticleDetailsInteractionListener()
    val loginUseCase = ArticleBannerAdsUseCase(loginManager)

    var url: String? = null
    var adConfig: TaggedHandler? = null
    var galleryListener: DetailsGalleryClickListener? = null
    var adListener: KeywordClickListener? = null

    /**
     * Holds the inflated article views; while null, most display and teardown steps are skipped
     * through `?.`.
     */
    var implView: CoverStore? = null

    /**
     * Resolved lazily by Koin on first use; `displayArticle` gives it the article and
     * `attachScrollListeners` registers it.
     */
    val articleListener: ArticleDetailsScrollDepthAnalyticsLogger by inject()


    /**
     * Called by `displayArticle` after `bindDetail` and the tab-layout visibility change, before
     * the native ad data is resolved.
     */
    abstract fun bindArticleDetail(article: ArticleDetail?)

    /**
     * Destroyed and cleared during teardown.
     */
    var subscription: BannerAdHolder? = null

    /**
     * A linked set keeps insertion order and drops duplicates, so calling `attachScrollListeners`
     * twice registers each listener once.
     */
    val scrollListeners = LinkedHashSet<OnScrollChangeListener>()

    /**
     * The single listener installed on the scroll view; it is given this view.
     */
    val scrollChangeListener = ArticleScrollChangeListener(this)

    // Asks the page for the ad container positions once it is loaded and the view is resumed.
    fun requestPositions() {
        // Example: if the page finishes before the view is resumed, this returns and must be
        // called again after `isResumed` becomes true.
        if (!isResumed || positionsCalculated || !isPageLoaded) {
            return
        }
        val impl = implView ?: return
        // The string the page returns is ignored; the callback only points the feed listener's
        // anchor at the native ad container.
        val callback = ValueCallback<String> {
            if (!positionsCalculated) {
                feedListener.anchorView = findNativeAdContainer(impl.root)
            }
        }
        // Runs the page's `getPositions()`; the callback fires asynchronously after the script
        // finishes.
        BaseArticleDetailsView.findWebView(impl.root).evaluateJavascript(
            "javascript:" + "getPositions();",
            callback
        )
    }

    /**
     * Dispatches on event type; any event without its own branch falls into teardown.
     */
    override fun handleEvent(event: UiEvent) {

        when (event) {
            is WebViewError -> {
                // On error the gallery web view is stopped and hidden and the error container is
                // shown in place of the shimmer and the native ad container.
                rootLayout?.apply {
                    findViewById<WebView>(R.id.gallery_webview)!!.stopLoading()
                    findErrorContainer(this).visibility = View.VISIBLE
                    findShimmerLayout(this).visibility = View.GONE
                    findViewById<WebView>(R.id.gallery_webview)!!.visibility = View.GONE
                    findNativeAdContainer(this).visibility = View.GONE
                }
            }
            is WebViewPageFinished -> {
                rootLayout?.apply {
                    findShimmerLayout(this).visibility = View.GONE
                    findErrorContainer(this).visibility = View.GONE

                }
                // Set before `requestPositions` so its `isPageLoaded` guard passes.
                isPageLoaded = true
                requestPositions()
            }
            is WebViewPageStarted -> {
            }
            is WebViewBack -> {

            }
            is WebViewReload -> {
                (webViewHolder!!.webView as ArticleDetailWebView).evaluateJavascript("javascript:pauseAllPlayer();", null)
            }

            else -> {
                // Only the default implementation holds the native template ads.
                val defaultView = this as ArticleDetailsFragmentView
                // Teardown order: close open performance traces, detach the JavaScript bridge,
                // then destroy the web view, ads and held references.
                implView?.let {
                    // Stored as the `stopper_class` attribute; an empty string is used if the
                    // simple name is null.
                    val stopperClass = BaseArticleDetailsView::class.simpleName

                    val headlineRegistry = it.traceRegistry()
                    val headlineTrace =
                        headlineRegistry.traces[PerformanceEventType.ARTICLE_HEADLINE.traceName]
                    // Each of the three traces is stopped only if still registered, tagged
                    // `destroy`, and removed so it cannot be stopped twice. The content trace is
                    // usually already gone, because `displayArticle` stops and removes it after
                    // loading the body.
                    if (headlineTrace != null) {
                        headlineTrace.putAttribute("stopper_class", stopperClass ?: "")
                        headlineTrace.putAttribute("stopper_function", "destroy")
                        headlineTrace.trace?.stop()
                        headlineRegistry.traces.remove(headlineTrace.name)
                    }

                    val heroImageRegistry = it.traceRegistry()
                    val heroImageTrace =
                        heroImageRegistry.traces[PerformanceEventType.ARTICLE_HERO_IMAGE.traceName]
                    if (heroImageTrace != null) {
                        heroImageTrace.putAttribute("stopper_class", stopperClass ?: "")
                        heroImageTrace.putAttribute("stopper_function", "destroy")
                        heroImageTrace.trace?.stop()
                        heroImageRegistry.traces.remove(heroImageTrace.name)
                    }

                    val contentRegistry = it.traceRegistry()
                    val contentTrace =
                        contentRegistry.traces[PerformanceEventType.ARTICLE_CONTENT.traceName]
                    if (contentTrace != null) {
                        contentTrace.putAttribute("stopper_class", stopperClass ?: "")
                        contentTrace.putAttribute("stopper_function", "destroy")
                        contentTrace.trace?.stop()
                        contentRegistry.traces.remove(contentTrace.name)
                    }

                    // Removes the same `Android` name that `displayArticle` registers.
                    BaseArticleDetailsView.findWebView(it.root).removeJavascriptInterface("Android")
                    it.javascriptInterface?.destroyAds()
                    // Nulling it makes the next `displayArticle` create a new interface, since
                    // creation is guarded by a null check.
                    it.javascriptInterface = null
                    // Drops the activity listener attached at the end of `displayArticle`.
                    BaseArticleDetailsView.findWebView(it.containerLayout).setListener(null)
                }

                (webViewHolder!!.webView as ArticleDetailWebView).destroy()
                webViewHolder = null

                feedListener.viewListener = null
                subscription?.destroy()
                subscription = null
                rootLayout = null
                coverBinding = null
                // The native ads object is expected to be a `NativeTemplateAdHolder`; its template
                // ad is destroyed before both references are cleared.
                val ads = defaultView.nativeAds as NativeTemplateAdHolder
                ads.templateAd?.destroy()
                ads.templateAd = null
                ads.adContainer = null
            }
        }
    }



    /**
     * Order matters: store url and listeners, bind views, resolve native data, build and load the
     * body, stop the content trace, hide loading views, then maybe show the swipe tooltip.
     */
    fun displayArticle(
        article: ArticleDetail,
        body: String,
        isTabLayout: Boolean,
        activity: FragmentActivity,
    ) {

        url = article.url
        // A new gallery listener per article; the same instance goes to `bindDetail` and to the
        // media adapter.
        galleryListener = DetailsGalleryClickListener(activity, article)
        implView?.bindDetail(
            article,
            isTabLayout,
            galleryListener,
            adListener,
            adConfig,
            feedListener,
        )


        implView?.apply {
            // In tab layout the article items group is hidden; otherwise it is shown.
            root.findViewById<Group>(R.id.article_items_group)!!
                .visibility =
                if (isTabLayout)
                    View.GONE
                else
                    View.VISIBLE
        }

        bindArticleDetail(article)


        // `inject` returns a lazy value with the article as its parameter; it is only resolved at
        // `nativeData.value`, after `articleListener` has the article.
        val nativeData = inject<ArticleDetailsNativeData> { parametersOf(article) }

        articleListener.articleDetail = article

        val setData = nativeData.value


        // Gallery articles show only the media grid; `body` is used only in the other branch.
        if (DisplayType.GALLERY.value == article.display.type) {
            implView?.apply {
                root.apply {
                    BaseArticleDetailsView.findAdButton(this).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.article_media_recycler_view)!!.visibility =
                        View.VISIBLE
                    findViewById<RecyclerView>(R.id.article_media_recycler_view)!!
                        .layoutManager = GridLayoutManager(context, 2)
                    val mediaItemAdapter =
                        ArticleMediaAdapter(article.images, this@AbstractArticleDetailsView.galleryListener)
                    findViewById<RecyclerView>(R.id.article_media_recycler_view)!!.adapter =
                        mediaItemAdapter
                    mediaItemAdapter.notifyDataSetChanged()
                }
            }
        } else {

            implView?.apply{
                root.apply {
                    BaseArticleDetailsView.findAdButton(this).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.gallery_webview)?.visibility = View.GONE


                    val context = this.context
                    BaseArticleDetailsView.findWebView(this).settings.apply {
                        // Allows content from insecure origins inside a secure page.
                        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                    val cookieManager = CookieManager.getInstance()
                    // Accept third-party cookies in the article web view
                    cookieManager.setAcceptThirdPartyCookies(BaseArticleDetailsView.findWebView(this), true)

                    // Created once and reused across calls until teardown nulls it.
                    if (javascriptInterface == null) {
                        javascriptInterface = ExtendedJavascriptInterface(
                            activity,
                            findViewById<LinearLayout>(R.id.recommendations_list)!!,
                            BaseArticleDetailsView.findWebView(this),
                            setData,
                            fragment.url ?: ""
                        )
                    }

                    // The same client goes to `setupPanoptesWebView` and is assigned again as the
                    // web view client before loading.
                    val webViewClient = ArticleDetailsWebViewClient(fragment)

                    AppUtils.setupPanoptesWebView(
                        BaseArticleDetailsView.findWebView(this),
                        webViewClient,
                        panoptes.value,
                        analyticsTracker.articleDetailData(article).toAnalyticsMap()
                    )


                    val articleTemplate = ArticleTemplate(body, context)
                    val doc = articleTemplate.document
                    // Base stylesheet is appended before the theme stylesheet, so for equal
                    // selectors the day or night rules, coming later in the head, win.
                    val cssTag = buildCssLink(context, "style.css")
                    doc.head().append(cssTag)


                    // Example: `uiMode` 0x21 masked with 0x30 gives 0x20, `UI_MODE_NIGHT_YES`, so
                    // `style-night.css` is chosen; undefined or other values fall back to day.
                    val nightModeFlags =
                        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                    val stylesheetName = when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_NO -> "style-day.css"
                        Configuration.UI_MODE_NIGHT_YES -> "style-night.css"
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> "style-day.css"
                        else -> "style-day.css"
                    }


                    val cssTag2 = buildCssLink(context, stylesheetName)
                    doc.head().append(cssTag2)

                    // One ad unit id is shared by every container.
                    val adUnitId = getAdsUnitIdAttribute()


                    // Each `newshub-container` element adds one line to each of five scripts. With
                    // containers `a` and `b`, every array gets two pushes in the same order, so
                    // index 0 is `a` in all of them. With no containers, every script is empty.
                    val ids = doc.getElementsByClass("newshub-container")
                    var placementScript = ""
                    var positionsScript = ""
                    var elementIdsScript = ""
                    var sizesScript = ""
                    var adUnitIdsScript = ""
                    for (element in ids as List<Element>) {
                        val id = element.id()
                        positionsScript += "resultArr.push(getContainerPositions(\"$id\", \"$adUnitId\", \"placement-id\", \"sizes\"));\n"
                        elementIdsScript += "elementIds.push(\"${element.id()}\");\n"
                        adUnitIdsScript += "adUnitIds.push(\"$adUnitId\");\n"
                        placementScript += "adPlacementIds.push(\"placement-id\");\n"
                        sizesScript += "adSizes.push(\"sizes\");\n"
                    }

                    // The pushes are grouped per array: positions, element ids, ad units, placements, sizes
                    val callbackScript =
                        "" + positionsScript + elementIdsScript + adUnitIdsScript + placementScript + sizesScript

                    // The marker in the asset script is replaced by the generated pushes; if the
                    // marker is absent the asset is used unchanged.
                    val tag = "//Replace"
                    val jsData =
                        AssetReader.readAssetText(articleTemplate.context, "js/AdsCallback.js")


                    val finalTags = jsData.replace(tag, callbackScript)
                    val jsLink =
                        Element("script").attr("type", "text/javascript")
                            .append(finalTags)


                    // Appended as the last body child, so it follows the ad containers in the
                    // document.
                    doc.body().appendChild(jsLink)
                    doc.outputSettings().prettyPrint(true)

                    // Applied after scripts and stylesheets are in place and before the document
                    // is serialized for loading.
                    val prepareDocument: (Document) -> Unit = { document ->
                        processDocument(context, document)
                    }
                    prepareDocument(doc)


                    val webView = BaseArticleDetailsView.findWebView(this)
                    // Non-null here because the block above creates it when missing.
                    val javascriptInterface = javascriptInterface!!
                    webView.apply {
                        val webChromeClient = FullscreenVideoChromeClient(
                            this,
                            fragment.lifecycleOwner
                        )

                        // JavaScript must be on before loading, for the ad script, the `Android`
                        // bridge and the `getPositions()` call.
                        settings.apply {
                            javaScriptEnabled = true
                            domStorageEnabled = true

                            allowFileAccess = true
                        }
                        this.webChromeClient = webChromeClient

                        addJavascriptInterface(javascriptInterface, "Android")

                        this.webViewClient = webViewClient
                        // Relative links and stylesheet paths in the serialized document resolve
                        // against `baseUrl`.
                        loadDataWithBaseURL(baseUrl, doc.toString(), "text/html; charset=utf-8", "base64", null)

                        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    }

                    val contentRegistry = traceRegistry()
                    val stopperClass = BaseArticleDetailsView::class.simpleName
                    val contentTrace =
                        contentRegistry.traces[PerformanceEventType.ARTICLE_CONTENT.traceName]
                    // Stopped here with `displayBody` as the stopper and removed, so teardown
                    // skips it.
                    if (contentTrace != null) {
                        contentTrace.putAttribute("stopper_class", stopperClass ?: "")
                        contentTrace.putAttribute("stopper_function", "displayBody")
                        contentTrace.trace?.stop()
                        contentRegistry.traces.remove(contentTrace.name)
                    }

                    // The web view listener comes from the activity only when it is an
                    // `ArticleDetailsActivity`.
                    if (activity is ArticleDetailsActivity) {
                        BaseArticleDetailsView.findWebView(containerLayout)
                            .setListener(activity.webViewListener())
                    }

                }
            }

        }

        // Runs for both gallery and body branches.
        rootLayout?.apply {
            findErrorContainer(this).visibility = View.GONE
            findShimmerLayout(this).visibility = View.GONE
        }


        // Returns before the tooltip, so no popup is shown while the activity is finishing.
        if (activity.isFinishing) {
            return
        }

        // Swipe tooltip, shown once
        implView?.apply{
            try {
                val swipeTip = containerLayout.findViewById<ConstraintLayout>(R.id.articleSwipeTip)!!
                // The popup is shown when `shouldShowTooltip()` returns false and the anchor is
                // attached to a window; the `article_swipe_tooltip` preference is then set to
                // true.
                if (!swipeTooltipLazy.value.shouldShowTooltip() && swipeTip.isAttachedToWindow) {
                    val swipeTooltip = swipeTooltipLazy.value
                    putPreference(swipeTooltip.preferences, "article_swipe_tooltip", true)
                    val context = swipeTip.context
                    val popup = InfoPopupWindow(context)
                    popup.showMessage(context.getString(R.string.text_details_tooltip_scroll))
                    popup.showAsDropDown(swipeTip)
                    popup.updateDimming()
                }
            } catch (err: Exception) {
            }
        }
    }

    override fun showContent(status: LoadingStatus) {

    }

    /**
     * Does nothing until `rootLayout` is set.
     */
    fun attachScrollListeners() {
        rootLayout?.let { root ->
            scrollListeners.apply {
                add(feedListener)
                add(articleListener)
            }

            root.findViewById<NestedScrollView>(R.id.article_details_scroll)!!
                .setOnScrollChangeListener(scrollChangeListener)
        }
    }

    /**
     * The anchor is set before the event is checked, so it changes even when the container ends up
     * hidden. A non-items event or an empty list hides the native ad container.
     */
    fun showOutbrainFeed(data: UiEvent) {

        // Show Outbrain data
        rootLayout?.let { root ->
            val adContainer = findNativeAdContainer(root)
            feedListener.anchorView = adContainer
            when(data){
                is ArticleDetailItemsEvent -> {
                    val feedItems = data.list
                    if (feedItems.isEmpty()) {
                        findNativeAdContainer(root).visibility = View.GONE
                        return
                    }
                    findNativeAdContainer(root).visibility = View.VISIBLE
                    val feedRecycler =
                        findOutbrainRecycler(root)
                    // Requires `setupOutbrainFeed` to have installed this adapter type.
                    val feedAdapter = feedRecycler.adapter as OutbrainFeedAdapter
                    // Items are replaced in place in the existing adapter list.
                    feedAdapter.items.apply {
                        clear()
                        addAll(feedItems)
                    }
                    feedAdapter.notifyDataSetChanged()
                }else ->  {
            findNativeAdContainer(root).visibility = View.GONE
            return
                }
            }

        }



    }


    /** The article page's own views: the recommendations list below the story. */
    fun setupViews() = setupOutbrainFeed()

    /**
     * Installs a new adapter and a decoration chosen by layout manager type. Grid is checked first
     * because `GridLayoutManager` extends `LinearLayoutManager`; each call adds a further
     * decoration.
     */
    fun setupOutbrainFeed() {
        rootLayout?.let { root ->
            val feedRecycler = findOutbrainRecycler(root)

            val adapter = OutbrainFeedAdapter()
            feedRecycler.adapter = adapter

            val layoutManager = feedRecycler.layoutManager

            if (layoutManager is GridLayoutManager) {
                // Span sizes depend on the adapter and the `outbrain_columns` integer resource,
                // the same count given to the line-end decoration.
                val itemLookup =
                    OutbrainSpanLookup(
                        adapter,
                        feedRecycler.context.resources.getInteger(R.integer.outbrain_columns)
                    )
                (feedRecycler.layoutManager as GridLayoutManager).spanSizeLookup = itemLookup

                feedRecycler.addItemDecoration(
                    OutbrainLineEndDecoration(
                        feedRecycler.context, feedRecycler.context.resources.getInteger(
                            R.integer.outbrain_columns
                        )
                    )
                )
            } else if (layoutManager is LinearLayoutManager) {
                feedRecycler.addItemDecoration(OutbrainDividerDecoration(feedRecycler.context))
            }
        }
    }

    /**
     * Each finder asserts its view exists with `!!`, so a layout without the id throws a
     * `NullPointerException`.
     */
    companion object {
        fun findAdButton(container: ConstraintLayout): AppCompatButton {
            return container.findViewById<AppCompatButton>(R.id.adButton)!!
        }

        fun findErrorContainer(parent: ConstraintLayout): ViewGroup {
            return parent.findViewById<ViewGroup>(R.id.error_container)!!
        }


        fun findShimmerLayout(parent: ConstraintLayout): ShimmerFrameLayout {
            return parent.findViewById<ShimmerFrameLayout>(R.id.shimmer)!!
        }

        fun findNativeAdContainer(parent: ConstraintLayout): ViewGroup {
            return parent.findViewById<ViewGroup>(R.id.native_ad_container)!!
        }

        fun findOutbrainRecycler(parent: ConstraintLayout): RecyclerView {
            return parent.findViewById<RecyclerView>(R.id.article_outbrain_ad_container)!!
        }


    }
    }
