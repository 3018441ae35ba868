/*
 * Shows one page span of an issue in a fragment, either as a PDF through a DocumentContainer or as
 * an HTML or XHTML file in a WebView, and sends page and article events. onCreateView takes the
 * PageSpanTracker from the parent fragment or activity and checks whether the page files are on
 * disk. It then builds a PageBundle, which holds a web view or an empty slot for the PDF viewer,
 * and lays a dimmed preview over it when files are missing before calling renderPage. renderPage
 * picks the file by orientation and single-page mode: a single PDF, a cached landscape merge of
 * two page PDFs made on an IO thread, or HTML whose viewport scale is rewritten before loading.
 * bindPage must set the page index before the view is created, and onDestroyView cancels pending
 * merges and drops the bundle.
 */
package com.valtalia.enews.activities.pageview.digital.span

import app.event.ArticleEvent
import app.event.ArticleMetadata
import app.event.SectionHeaderEvent
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import model.BookmarkData
import com.artifex.mupdf.viewer.DocumentContainer
import com.artifex.mupdf.viewer.PageView
import com.valtalia.enews.R
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.external.ExternalLibServiceHandler
import com.valtalia.enews.model.Bookmark
import com.valtalia.enews.reader.ReaderActivity
import com.valtalia.enews.reader.ReaderScreenCallbacks
import com.valtalia.enews.settings.CCISettingsManager
import device.DeviceInfoFactory
import app.util4.AppHelper.Companion.captureViewBitmap
import app.util4.AppHelper.Companion.getDisplayHeight
import app.util4.AppHelper.Companion.getDisplayWidth
import app.config2.OverriddenConfig
import app.util3.AppUtils.Companion.decodeScaledBitmap
import interstitial.InterstitialService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.article.Article
import app.article.Issue2
import app.article.PageData2
import app.logging.MessageFormatter
import logging.Logger
import app.db.CropPickerLauncher
import app.pageview.IssueWebViewClient
import app.pageview.PageViewState
import pdfmerge.PdfMerger
import readerpage.InterceptGate
import app.callback.EventNotifier
import app.callback.CommonHelpers.requireNull
import java.io.File
import java.lang.ref.WeakReference

class SpanFragment : AbstractSpanFragment(), InterceptGate {
    /**
     * Source of the issue, spans and page counts. It is set by bindPage and again in onCreateView,
     * and most methods read it through requireNotNull, so they throw while it is null.
     */
    private var tracker: PageSpanTracker? = null
    // The name the page's document events read the tracker by.
    val pageSpanTracker: PageSpanTracker? get() = tracker
    /**
     * Span position in the tracker. It defaults to 0 and only bindPage changes it, so bindPage
     * must run before onCreateView or span 0 loads. Index 0 and getPageCount(false) - 1 mark the
     * edge pages that are shown alone in landscape.
     */
    private var pageIndex: Int = DEFAULT_PAGE_INDEX
    /**
     * Views for this span: the root layout plus either a WebView and its client, or a
     * DocumentContainer that attachPdfDocument adds later. Null before onCreateView and after
     * onDestroyView.
     */
    private var pageBundle: PageBundle? = null

    /**
     * Per-issue settings built on first use from the tracker's issue reader settings; the tracker
     * must be set by then or requireNotNull throws. Because lazy caches the first value, a later
     * tracker change does not refresh these settings.
     */
    private val _cciEmbedKitIssueSettings: OverriddenConfig by lazy {
        val activity = activity
        val issue = requireNotNull(this.tracker).issue
        OverriddenConfig(activity).apply {
            overrides = issue.readerSettings
        }
    }

    // Looks up the interstitial service; the property itself stays null.
    private val interstitialService: InterstitialService? by lazy {
        requireNull(ExternalLibServiceHandler.getService(InterstitialService::class.java))
        null
    }

    /**
     * Checks whether the PageBundle is ready for rendering.
     *
     * @return true if the PageBundle holds a DocumentContainer or a WebView
     */
    override fun isReady(): Boolean = pageBundle != null &&
            (pageBundle?.documentContainer != null || pageBundle?.webView != null)

    /**
     * Stops the web client's pending loading state, if any.
     */
    override fun release() {
        val client = pageBundle?.webClient
        if (client != null && client.isLoading) {
            client.stopLoading()
        }
    }

    /**
     * Builds a page bookmark from the bundle's layout and the bookmark id of the current article's
     * pageSize. Returns null until onCreateView has made a bundle.
     */
    override fun getPageState(): BookmarkData? = pageBundle?.let {
        val tracker = requireNotNull(this.tracker)
        BookmarkHelper.createBookmark(it.layout, tracker.issue,
            tracker.issue.currentArticle.pageSize.bookmarkId, Bookmark.Type.PAGE)
    }

    /**
     * Re-renders the bundle for the index held in pageIndex, which bindPage sets; nothing renders
     * before onCreateView has built a bundle.
     */
    override fun setPageIndex(index: Int) {
        pageBundle?.let {
            renderPage(it)
        }
    }

    override fun setVisible(fitToWidth: Boolean) {
        // PDF pages switch the doc view's screen mode, 1 for fit to width and 0 for fit to height.
        // HTML pages call the page's fitToWidth or fitToHeight script and store the choice in the
        // bundle, where hideContent and isLoaded read it back.
        if (pageBundle?.documentContainer != null) {
            pageBundle?.documentContainer?.getDocView()?.showWithScreenMode(if (fitToWidth) 1 else 0)
        }
        else {
            pageBundle?.webView?.evaluateJavascript(if (fitToWidth) {
                "javascript:fitToWidth()" } else {
                "javascript:fitToHeight()" }, null)
            pageBundle?.fitToWidth = fitToWidth
        }
    }

    /**
     * Reports isDocMoving; no line in this class assigns that flag.
     */
    override fun isIntercepting(): Boolean = isDocMoving

    override fun hasWebView(): Boolean = pageBundle?.webView != null

    override fun showContent() {
    }

    override fun hideContent() {
        // Flips the fit mode instead of hiding views. PDF pages toggle the doc view, while HTML
        // pages run the script opposite to the stored flag and then invert the flag. Needs a
        // bundle, and a web view for HTML pages; the !! operators throw otherwise.
        if (pageBundle!!.documentContainer != null) {
            pageBundle!!.documentContainer!!.getDocView().toggleFitToWidth()
        }
        else {
            pageBundle!!.webView!!.evaluateJavascript(if (pageBundle!!.fitToWidth) {
                "javascript:fitToHeight()" } else {
                "javascript:fitToWidth()" }, null)
            pageBundle!!.fitToWidth = pageBundle!!.fitToWidth.not()
        }
    }

    /**
     * Chooses and loads the file for the span's first page. PDF pages end in showPdfOnUiThread or
     * attachPdfDocument, and HTML pages are read, rewritten and loaded into the web view. A
     * missing file only skips loading, so the preview from onCreateView stays in place.
     */
    fun renderPage(pages: PageBundle) {
        val tracker = requireNotNull(this.tracker)
        val span = tracker.getSpan(pageIndex)
        val pageRef = span.getPage(0)

        if (pageRef.hasPdf) {
            val pdfFile = tracker.issue.getObjectFile(pageRef.pdfReference)
            // One page at a time when the tracker is in single-page mode, the page is locked, or
            // the device is in portrait.
            if (tracker.singlePage || pageRef.isLocked || requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (pdfFile.exists()) {
                    showPdfOnUiThread(pages, pdfFile, pageRef.isSpread, collectRefLabels(pageRef))
                }
            }
            else {
                // Landscape two-page mode: the count of spreads up to this page selects the entry
                // in pageTitles and spreads.
                var spreadIndex = tracker.issue.countSpreadsUpTo(pageRef.pageIndex)
                val sPageTitle = tracker.issue.pageTitles[spreadIndex]
                val spreadFile = tracker.issue.getObjectFile(sPageTitle)
                if (pageIndex == 0 || pageIndex == tracker.getPageCount(false) - 1) {
                    // The first and the last page are shown on their own
                    if (pageIndex == tracker.getPageCount(false) - 1) {
                        // The last page uses the final pageTitles entry instead of the counted
                        // index; with 12 titles it reads index 11.
                        spreadIndex = tracker.issue.pageTitles.size - 1
                    }
                    val edgePageTitle = tracker.issue.pageTitles[spreadIndex]
                    val edgePageFile = tracker.issue.getObjectFile(edgePageTitle)
                    if (edgePageFile.exists()) {
                        showPdfOnUiThread(pages, edgePageFile, pageRef.isSpread, collectRefLabels(pageRef))
                    }
                }
                else if (tracker.issue.issue2Check(spreadIndex) || tracker.issue.isSinglePage(spreadIndex)) {
                    if (spreadFile.exists()) {
                        showPdfOnUiThread(pages, spreadFile, true, collectRefLabels(pageRef))
                    }
                }
                else {
                    val spreadIndexRigt = tracker.issue.spreads[spreadIndex].getPage(0)

                    val spreadLeftIndex = spreadIndex
                    val spreadPrefetchIndexRight = spreadIndex + 1
                    // The right page is the next spread, clamped to the last one. With 10 spreads
                    // and spreadIndex 9 the right index stays 9, so the same page is used on both
                    // sides.
                    val spreadRightIndex = if (spreadPrefetchIndexRight >= tracker.issue.spreads.size) tracker.issue.spreads.size - 1 else spreadPrefetchIndexRight

                    val leftSpread = tracker.issue.spreads[spreadLeftIndex].getPage(0)
                    val rightSpread = tracker.issue.spreads[spreadRightIndex].getPage(0)

                    val pageSpreadRightTitle = tracker.issue.pageTitles[spreadRightIndex]
                    val pageSpreadRightFile = tracker.issue.getObjectFile(pageSpreadRightTitle)
                    if (spreadFile.exists() && pageSpreadRightFile.exists()) {
                        // Labels of the left page ref followed by those of the right page's entry
                        // in issue.pages, passed on with the merged document.
                        val references = collectRefLabels(pageRef, tracker.issue.pages[spreadRightIndex])

                        // The merged file sits next to the left page with the suffix
                        // _landscape.pdf, so /x/p3.pdf becomes /x/p3_landscape.pdf and later
                        // renders reuse it. The path needs a dot, or substring receives -1 and
                        // throws.
                        val magicPortrait: String = spreadFile.absolutePath.substring(0, spreadFile.absolutePath.lastIndexOf("."))
                        val magicPortraitLandscapeSpread = "${magicPortrait}_landscape.pdf"

                        val mergedFile = File(magicPortraitLandscapeSpread)
                        if (!mergedFile.exists()) {
                            // Merge the two page PDFs into one landscape spread in the background
                            val mergerSingle: Single<File> = Single.fromCallable(PdfMerger(magicPortraitLandscapeSpread, spreadFile.absolutePath, pageSpreadRightFile.absolutePath))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // The result arrives on the main thread and is attached only while the
                            // fragment is still added. A failure shows a toast naming both pages
                            // and logs the issue source URL.
                            val disposable = mergerSingle.subscribe(
                                { mergedSpreadFile ->
                                    if (isAdded && !isRemoving && !isDetached) {
                                        attachPdfDocument(pages, mergedSpreadFile, false, true, references)
                                    }
                                },
                                { _ ->
                                    context?.let { Toast.makeText(it, getString(R.string.issue_spread_failed_merge) + " " + sPageTitle + " , " + pageSpreadRightTitle, Toast.LENGTH_SHORT).show() }
                                    Logger.logger.error(MessageFormatter.format(requireNotNull(this.tracker).issue.sourceUrl + " - Error merging pdf : " + magicPortraitLandscapeSpread + " , " + sPageTitle + " , " + pageSpreadRightTitle + " "))
                                }
                            )
                            // Kept in disposables so onDestroyView can cancel it; the early return
                            // leaves attaching to the success callback.
                            disposables?.add(disposable)
                            return
                        }
                        // The merged file already exists, so it is attached at once, with two-page
                        // display off because the file already holds both pages.
                        attachPdfDocument(pages, mergedFile, false, true, references)
                    }
                }
            }
        } else {
            val pageUrl = getPageUrl(pageRef)
            if (pageUrl != null) {
                // Only names ending in .xhtml or .html are accepted, and any other ending throws;
                // the suffix later picks the MIME type.
                val suffix = when {
                    pageUrl.endsWith(".xhtml") -> "xhtml"
                    pageUrl.endsWith(".html") -> "html"
                    else -> throw RuntimeException("Page was not a supported type. (Must be xhtml or html)")
                }
                val file = tracker.issue.getObjectFile(pageUrl)
                // The file URL becomes the base URL, so relative links in the page resolve against
                // its folder.
                val url = "file://${file.path}"

                Log.i(SpanFragment::class.java.name, "Now Loading '$url'")
                if (file.exists()) {
                    var resultString: String = com.bumptech.glide.AppHelpers.readFileAsString(file)
                    val contentAspectRatio = tracker.issue.aspectRatio
                    // Display size in dp: the pixel size from AppHelper divided by the screen
                    // density.
                    val displayWidth = (getDisplayWidth(requireActivity().display!!) / requireContext().resources.displayMetrics.density).toInt()
                    val displayHeight = (getDisplayHeight(requireActivity().display!!) / requireContext().resources.displayMetrics.density).toInt()
                    val viewportAspectRatio = displayWidth.toDouble() / displayHeight.toDouble()

                    // Worked example: a 400 x 800 dp display gives a viewport ratio of 0.5. A
                    // content ratio of 0.75 is at least 0.5, so width limits and scale = 400 /
                    // designWidth, which is 0.5 for a design width of 800. A content ratio of 0.4
                    // is below 0.5, so height limits and scale = 800 * 0.4 / 800 = 0.4.
                    val isScaleViewport = contentAspectRatio >= viewportAspectRatio
                    val scale = if (isScaleViewport) {
                        displayWidth.toDouble() / tracker.issue.designWidth
                    } else {
                        displayHeight.toDouble() * contentAspectRatio / tracker.issue.designWidth
                    }

                    // Capped at 1.0 so a page never starts zoomed above its design size.
                    val limitedScale = if (scale > 1.0) 1.0 else scale

                    // Only pages whose root html tag carries the portrait scaled classes have
                    // their viewport rewritten. The replace calls match the literal
                    // initial-scale=1.0 and minimum-scale=0.3, so other values stay as they are;
                    // the XHTML and HTML checks apply the same rewrite.
                    if (resultString.contains("<html xmlns=\"http://www.w3.org/1999/xhtml\" class=\"portrait scaled")) {
                        resultString = resultString
                            .replace("initial-scale=1.0", "initial-scale=$limitedScale")
                            .replace("minimum-scale=0.3", "minimum-scale=$limitedScale")
                    }
                    else if (resultString.contains("<html class=\"portrait scaled")) {
                        resultString = resultString
                            .replace("initial-scale=1.0", "initial-scale=$limitedScale")
                            .replace("minimum-scale=0.3", "minimum-scale=$limitedScale")
                    }

                    // An enableFeatureC value of -1.0 keeps the page's own maximum-scale. Any
                    // other value replaces every maximum-scale number, so maximum-scale=5 becomes
                    // maximum-scale=3.0 for an override of 3.0.
                    if (_cciEmbedKitIssueSettings.overrides.enableFeatureC != -1.0 && resultString.contains("maximum-scale=")) {
                        if (resultString.indexOf("maximum-scale=", 0) != -1) {
                            val regex = "maximum-scale=[0-9]*\\.?[0-9]*".toRegex()
                            resultString =
                                resultString.replace(regex, "maximum-scale=${_cciEmbedKitIssueSettings.overrides.enableFeatureC}")
                        }
                    }

                    // Loaded from the rewritten string rather than the file, with the MIME type
                    // that matches the suffix.
                    when (suffix) {
                        "xhtml" -> pages.webView?.loadDataWithBaseURL(
                            url,
                            resultString,
                            "application/xhtml+xml",
                            "UTF-8",
                            null
                        )

                        "html" -> pages.webView?.loadDataWithBaseURL(
                            url,
                            resultString,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                } else {
                    Log.i(SpanFragment::class.java.name, "Page not ready yet")
                }
            } else {
                Log.i(SpanFragment::class.java.name, "Page not ready yet")
            }
        }
    }

    // Picks the HTML page for the current orientation, or null when none is available.
    private fun getPageUrl(page: PageData2): String? {
        val tracker = requireNotNull(this.tracker)
        val issue = tracker.issue
        // Interstitial pages take the portrait URL when one exists.
        return if (issue.isInterstitialPage(page.pageIndex)) {
            if (interstitialService != null) {
                throw ClassCastException()
            }
            if (issue.hasPortraitPage(page.pageIndex)) issue.portraitPageUrls[page.pageIndex] else null
        } else if (!tracker.singlePage && !page.isLocked && requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val hasLandscapePage = if (activity is ReaderActivity) {
                    (activity as ReaderActivity).isLandscapePageAvailable(page.pageIndex)
                } else {
                    false
                }
                if (hasLandscapePage) issue.landscapePageUrls[page.pageIndex] else null
            } else {
                null
            }
        } else {
            // Single-page, locked or portrait display uses the portrait URL, or null when
            // hasPortraitPage is false.
            if (issue.hasPortraitPage(page.pageIndex)) issue.portraitPageUrls[page.pageIndex] else null
        }
    }

    fun showPdfOnUiThread(pages: PageBundle, file: File, allowTwoPage: Boolean, pageRefLabels: ArrayList<String>) {
        val activity = getActivity()
        // Nothing is posted while the fragment is not attached; otherwise DeferredTask runs on the
        // UI thread with the chosen file and labels.
        if (activity == null || !isAdded || isRemoving || isDetached) {
            return
        }
        activity.runOnUiThread(DeferredTask(this, pages, file, allowTwoPage, pageRefLabels))
    }

    /**
     * Builds the PDF viewer for a file and adds its document view to the bundle's layout, filling
     * it. The settings for fit to width, event tracking, keep screen on and scroll depth are read
     * at call time, so a setting change needs a new call to take effect.
     */
    fun attachPdfDocument(pages: PageBundle, targetFile: File, allowTwoPages: Boolean, twoPageSpread: Boolean, pageRefLabels: List<String>) {
        if (getActivity() == null || !isAdded || isRemoving || isDetached) {
            return
        }
        val context = getContext()
        // The issue source URL, the file name and the default display's density are passed to the
        // container.
        val sourceUrl = if (requireNotNull(tracker).issue != null) requireNotNull(tracker).issue.sourceUrl else ""
        val domainName = targetFile.name
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dpi = displayMetrics.densityDpi
        val path = targetFile.absolutePath
        val fitWidth = if (CCISettingsManager.settings().fitToWidth) 1 else 0
        val hyperlinks = CCISettingsManager.settings().trackEvents
        val keepScreen = CCISettingsManager.settings().keepScreenOn
        val docContainer = DocumentContainer(context, sourceUrl, domainName, dpi,
            path, fitWidth, allowTwoPages, hyperlinks, keepScreen, twoPageSpread, CCISettingsManager.settings().scrollDepth, pageRefLabels)
        // Two pages side by side only in landscape and only when the tracker is not in single-page
        // mode; one page otherwise.
        docContainer.getCore().setDisplayPages(if (!requireNotNull(tracker).singlePage) { if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1 } else 1)
        // The bundle holds the container from here on, so isReady, setVisible and isLoaded use the
        // PDF path.
        pages.documentContainer = docContainer
        docContainer.setPreviewView(pages.previewView)
        val listener = SpanDocumentEventListener(this, pages)
        docContainer.setDocumentEventListener(listener)
        val viewA = pages.documentContainer!!.getDocView()
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        pages.layout.addView(viewA, params)
    }

    /**
     * Sends an article event with page ref data that has empty fields. The properties stay empty
     * when the article has no page; otherwise they hold the area percentage, whether the page is a
     * spread, and whether it shows as a double page.
     */
    fun trackArticleEvent(event: CCIEventActionEnum, issue: Issue2, article: Article, percentage: Float) {
        val eventContext = CCIEventContextEnum.CCIEventContextEmbedKitPageView
        var properties: HashMap<String, String> = LinkedHashMap()
        val page = article.page
        if (page != null) {
            properties = HashMap()
            properties["percentage"] = article.areaPercent()
            properties["isSpread"] = if (page.isSpread) "1" else "0"
            var isDoublePage = "0"
            // isDoublePage is 1 only for an unlocked, non-spread page in two-page mode, outside
            // portrait, and not the first or last page. For example, page 5 of 12 in landscape
            // gives 1, and page 0 gives 0.
            if (!page.isSpread && !page.isLocked && !requireNotNull(tracker).singlePage) {
                if (activity?.resources?.configuration?.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (pageIndex != 0 && pageIndex != requireNotNull(tracker).getPageCount(false) - 1) {
                        isDoublePage = "1"
                    }
                }
            }
            properties["isDoublePage"] = isDoublePage
        }
        // context!! throws when the fragment is detached, while trackPageEvent returns early in
        // that case.
        val deviceInfo = DeviceInfoFactory.getEventDeviceInfo(context!!)
        val metadata = ArticleMetadata(issue.publicationName, issue.issueName, issue.zone, issue.edition,
            issue.issueDate, issue.issueCache.originalUrl, issue.issueDirectory, issue.issueId)
        val pageRefData = CropPickerLauncher("", "", "", "", "")
        EventNotifier.notifyArticleEvent(
            ArticleEvent(
                eventContext, event, article.headline, percentage, properties, deviceInfo, metadata, pageRefData,
                article.headline, article.id, article.onlineUrl, article.name, article.byline,
                article.images.size.toString(), article.html ?: "", ""
            )
        )
    }

    /**
     * Sends nothing when the fragment has no context. A null page sends empty CropPickerLauncher fields.
     */
    fun trackPageEvent(event: CCIEventActionEnum, page: PageData2?, issue: Issue2, percentage: Float) {
        val eventContext = CCIEventContextEnum.CCIEventContextEmbedKitPageView
        val context = context ?: return
        // The page's display name, section, bookmark id, type and number fill the ref data, and
        // the event label is its value cast to String.
        val pageRefData = if (page != null) CropPickerLauncher(page.displayName, page.section,
            page.bookmarkId, page.pageType, page.pageNumber) else CropPickerLauncher("", "", "", "", "")
        EventNotifier.notifyPageEvent(
            SectionHeaderEvent(
                eventContext, event, pageRefData.value as String, percentage, emptyMap<String, String>(),
                DeviceInfoFactory.getEventDeviceInfo(context),
                ArticleMetadata(issue.publicationName, issue.issueName, issue.zone, issue.edition,
                    issue.issueDate, issue.issueCache.originalUrl, issue.issueDirectory, issue.issueId),
                pageRefData
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the span's views in a set order: find the tracker, check the files on disk,
        // create the bundle, add the web view, add the preview overlay when files are missing,
        // then render.
        val view = inflater.inflate(R.layout.fragment_span, container, false)
        val root = view as FrameLayout

        disposables = CompositeDisposable()
        // The tracker comes from the parent fragment if it implements ReaderScreenCallbacks,
        // otherwise from the activity, and it replaces the one bindPage set. With neither host,
        // tracker!! on the next line throws.
        val tracker = (if (this.parentFragment is ReaderScreenCallbacks) (this.parentFragment as ReaderScreenCallbacks?)!!.pageView else if (activity is ReaderScreenCallbacks) (activity as ReaderScreenCallbacks?)!!.pageView else null).also { this.tracker = it }
        val span = tracker!!.getSpan(pageIndex)
        val pageEntity = span.getPage(0)

        // exists follows the same file choice as renderPage, so the preview appears only when the
        // page cannot load yet.
        var exists = false
        if (pageEntity.hasPdf) {
            if (tracker.singlePage || pageEntity.isLocked || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                exists = tracker.issue.getObjectFile(pageEntity.pdfReference).exists()
            }
            else {
                var spreadIndex = tracker.issue.countSpreadsUpTo(pageEntity.pageIndex)
                var sPageTitle = tracker.issue.pageTitles[spreadIndex]
                var file: File? = tracker.issue.getObjectFile(sPageTitle)
                var file2: File? = null
                // Edge pages need one file; middle pages need the spread file and the next
                // spread's file, clamped to the last spread.
                if (pageIndex == 0 || pageIndex == tracker.getPageCount(false) - 1) {
                    if (pageIndex == tracker.getPageCount(false) - 1) {
                        spreadIndex = tracker.issue.pageTitles.size - 1
                    }
                    sPageTitle = tracker.issue.pageTitles[spreadIndex]
                    file = tracker.issue.getObjectFile(sPageTitle)
                }
                else {
                    val spreadIndexRigt = tracker.issue.spreads[spreadIndex].getPage(0)
                    val spreadPrefetchIndexRight = spreadIndex + 1
                    val spreadRightIndex = if (spreadPrefetchIndexRight >= tracker.issue.spreads.size) tracker.issue.spreads.size - 1 else spreadPrefetchIndexRight
                    val pageSpreadLeft = tracker.issue.spreads[spreadIndex].getPage(0)
                    val pageSpreadRight = tracker.issue.spreads[spreadRightIndex].getPage(0)

                    val pageSpreadTitle = tracker.issue.pageTitles[spreadRightIndex]
                    file2 = tracker.issue.getObjectFile(pageSpreadTitle)
                }
                // file2 stays null for edge pages, so only the single file is checked there.
                exists = file!!.exists() && (file2 == null || file2.exists())
            }
        }
        else {
            val url = getPageUrl(pageEntity)
            if (url != null) {
                exists = tracker.issue.getObjectFile(url).exists()
            }
        }

        val hasContent = pageEntity.hasPdf

        // PDF pages start with no viewer, and attachPdfDocument adds the DocumentContainer later.
        // HTML pages need an attached activity for the web view; without one the bundle is null
        // and requireNotNull(bundle) below throws.
        pageBundle = if (hasContent) PageBundle(root, null, null, CCISettingsManager.settings().fitToWidth)
        else {
            val activity = activity
            if (activity != null) {
                // The client holds the activity only through a WeakReference.
                val client = IssueWebViewClient(WeakReference<Any>(activity), tracker)
                val pageWebView = PageWebView(activity)
                pageWebView.visibility = View.VISIBLE
                pageWebView.setBackgroundColor(Color.TRANSPARENT)
                pageWebView.webViewClient = client

                val parent = activity.findViewById<ViewGroup>(android.R.id.content)

                val webChromeClient = FullScreenChromeClient(root, parent)
                webChromeClient.controller = FullScreenController(activity)

                pageWebView.webChromeClient = webChromeClient
                pageWebView.settings.useWideViewPort = true
                pageWebView.settings.javaScriptEnabled = true
                pageWebView.settings.loadsImagesAutomatically = true
                pageWebView.settings.builtInZoomControls = true
                pageWebView.settings.displayZoomControls = false
                pageWebView.settings.allowContentAccess = true
                pageWebView.settings.allowFileAccess = true
                // JavaScript and file access are on for local pages, while file URLs may not read
                // other files or other origins. Web contents debugging follows the app's
                // debuggable flag.
                WebView.setWebContentsDebuggingEnabled((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                pageWebView.settings.domStorageEnabled = true
                pageWebView.settings.allowFileAccessFromFileURLs = false
                pageWebView.settings.allowUniversalAccessFromFileURLs = false
                pageWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                pageWebView.overScrollMode = View.OVER_SCROLL_NEVER
                pageWebView.isVerticalFadingEdgeEnabled = false
                pageWebView.isHorizontalFadingEdgeEnabled = false

                // Background set from overrides.columnCount as a color int, replacing the
                // transparent one set above.
                pageWebView.setBackgroundColor(_cciEmbedKitIssueSettings.overrides.columnCount)

                // Cleared here; set below only when the page files are missing.
                client.loadingView = null
                client.overlayView = null

                PageBundle(root, pageWebView, client, CCISettingsManager.settings().fitToWidth)
            } else null
        }
        val bundle = pageBundle

        if (!hasContent) {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Digital issues open zoomed out to the content width, with the web view aligned to
            // the right.
            if (tracker.issue.isDigital) {
                bundle!!.webView?.settings?.loadWithOverviewMode = true
                layoutParams.gravity = Gravity.RIGHT
            }

            bundle?.webView?.layoutParams = layoutParams
            root.addView(bundle?.webView)
        }

        // Files not on disk yet: a half-transparent black layer and a preview sheet cover the
        // page.
        if (!exists) {
            val loadingView = View(context)
            loadingView.setBackgroundColor(Color.BLACK)
            loadingView.alpha = 0.5f
            root.addView(loadingView)
            loadingView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val preview = inflater.inflate(R.layout.page_preview_with_magazine_logo, null)
            bundle?.previewView = preview

            // For HTML pages the web client also receives both views.
            if (!hasContent) {
                bundle?.webClient?.loadingView = loadingView
                bundle?.webClient?.overlayView = preview
            }
            val imageView: ImageView = preview.findViewById<View>(R.id.preview) as ImageView
            val parent = activity
            // Top alignment applies only in one-page display; spreads keep the image view's
            // default scaling.
            if (parent != null && tracker.issue.alignTop && (tracker.singlePage || pageEntity.isLocked || parent.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
                imageView.scaleType = ImageView.ScaleType.FIT_START
            }

            var bitmap: Bitmap? = null
            val pageCount = tracker.getPageCount(false)
            val issue = tracker.issue
            val entityIndex = pageEntity.pageIndex
            val spreadIndex = tracker.issue.countSpreadsUpTo(pageEntity.pageIndex)
            if (parent != null) {
                val resources = parent.resources
                if (tracker.singlePage || pageEntity.isLocked || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val pageName = issue.pageNames[entityIndex]
                    val path = issue.getObjectFile(pageName).path
                    // decodeScaledBitmap receives the part of the path after /files/, bounded by
                    // the screen's pixel size.
                    val partPath = path.substring(path.lastIndexOf("/files/") + 7, path.length)
                    bitmap = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, partPath)
                    // Keep only the left half of a landscape preview
                    if (bitmap != null && (bitmap.width.toDouble() / bitmap.height) > 1.0) {
                        // The width becomes (w / h) / 2 * h, which is half the width: a 1200 x 800
                        // bitmap is cut to 600 x 800 from the left edge.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (((bitmap.width.toDouble() / bitmap.height) / 2) * bitmap.height).toInt(), bitmap.height)
                    }
                }
                else {
                    if (pageIndex != 0 && pageIndex != pageCount - 1) {
                        // Single-file spreads and interstitial pages are previewed from one image.
                        if (issue.issue2Check(spreadIndex) || issue.isSinglePage(spreadIndex)) {
                            val pageName = issue.pageNames[spreadIndex]
                            val path = issue.getObjectFile(pageName).path
                            val partPath = path.substring(path.lastIndexOf("/files/") + 7, path.length)
                            bitmap = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, partPath)
                        }
                        else if (issue.isInterstitialPage(entityIndex)) {
                            val pageName = issue.pageNames[entityIndex]
                            val path = issue.getObjectFile(pageName).path
                            val partPath = path.substring(path.lastIndexOf("/files/") + 7, path.length)
                            bitmap = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, partPath)
                        }
                        else {
                            val leftIndex = spreadIndex
                            val leftPrefetchIndex = spreadIndex + 1
                            val tmpRightResolved = leftPrefetchIndex
                            // The right index is clamped to the last page name; with 8 names and
                            // left index 7, both sides use entry 7.
                            val rightIndex = if (leftPrefetchIndex >= issue.pageNames.size) issue.pageNames.size - 1 else tmpRightResolved

                            val leftPageName = issue.pageNames[leftIndex]
                            val leftPath = issue.getObjectFile(leftPageName).path
                            val leftPartPath = leftPath.substring(leftPath.lastIndexOf("/files/") + 7, leftPath.length)
                            val pageLeft = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, leftPartPath)

                            val rightPageName = issue.pageNames[rightIndex]
                            val rightPath = issue.getObjectFile(rightPageName).path
                            val rightPartPath = rightPath.substring(rightPath.lastIndexOf("/files/") + 7, rightPath.length)
                            val pageRight = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, rightPartPath)

                            if (pageLeft == null || pageRight == null) {
                                bitmap = null
                            }
                            else {
                                // overrides.portalUrl is used as the gap in pixels between the two
                                // pages.
                                val magicSpace = _cciEmbedKitIssueSettings.overrides.portalUrl
                                // The canvas height follows the left page. When the left page is
                                // wider, the width is both widths plus the gap (600 + 500 + 10 =
                                // 1110). Otherwise it is twice the right width plus the gap (2 *
                                // 600 + 10 = 1210 for a 500-wide left page), which still covers
                                // both.
                                val combo = if (pageLeft.width > pageRight.width) Bitmap.createBitmap(pageLeft.width + pageRight.width + magicSpace, pageLeft.height, Bitmap.Config.ARGB_8888)
                                else Bitmap.createBitmap(pageRight.width + pageRight.width + magicSpace, pageLeft.height, Bitmap.Config.ARGB_8888)

                                val comboImage = Canvas(combo)
                                comboImage.drawBitmap(pageLeft, 0f, 0f, null)
                                comboImage.drawBitmap(pageRight, (pageLeft.width + magicSpace).toFloat(), 0f, null)
                                bitmap = combo
                            }
                        }
                    }
                    else {
                        // First and last pages are previewed alone, and the last page uses the
                        // final page name.
                        val spreadOrNot = if (pageIndex == pageCount - 1) issue.pageNames.size - 1 else entityIndex
                        val pageName = issue.pageNames[spreadOrNot]
                        val path = issue.getObjectFile(pageName).path
                        val partPath = path.substring(path.lastIndexOf("/files/") + 7, path.length)
                        bitmap = decodeScaledBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, partPath)
                    }
                }
            }

            // With a bitmap, the preview uses the override background color; without one, the
            // speed_bars view is shown instead.
            if (bitmap != null) {
                imageView.setBackgroundColor(_cciEmbedKitIssueSettings.overrides.columnCount)
                imageView.setImageBitmap(bitmap)
                imageView.invalidate()
                imageView.requestLayout()
            }
            else {
                preview.findViewById<View>(R.id.speed_bars)?.visibility = View.VISIBLE
            }
            root.addView(preview)
        }
        // Called from onCreateView so the page starts loading while the overlay is shown.
        renderPage(requireNotNull(bundle))
        return view
    }

    override fun onDestroy() {
        // The web view is destroyed here as well as in onDestroyView.
        pageBundle?.webView?.destroy()
        super.onDestroy()
    }

    /**
     * Disposing first keeps a pending PDF merge from attaching to a released bundle. The container
     * is then destroyed and the bundle dropped, so isReady returns false afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables?.dispose()
        disposables = null
        if (pageBundle != null) {
            pageBundle!!.webView?.destroy()
            pageBundle!!.documentContainer?.onDestroy()
            pageBundle!!.documentContainer = null
        }
        if (pageBundle != null) {
            pageBundle!!.webView?.destroy()
            pageBundle = null
        }
    }

    override fun onPause() {
        // The web view pauses before the fragment does and resumes after it.
        pageBundle?.webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pageBundle?.webView?.onResume()
        // A page view event is sent only for the span whose first page is the current article's
        // page; interstitial pages send the interstitial action instead.
        val tracker = this.tracker
        if (tracker != null) {
            val page = tracker.getSpan(pageIndex).getPage(0)
            if (page == tracker.issue.currentArticle.pageSize) {
                val isInterstitial = this.tracker?.issue?.interstitialPages?.contains(page)
                if (isInterstitial == true) {
                    trackPageEvent(this, CCIEventActionEnum.CCIEventActionEmbedKitPagesInterstitialPageView)
                } else {
                    trackPageEvent(this, CCIEventActionEnum.CCIEventActionEmbedKitPagesPageView)
                }
            }
        }
    }

    override fun getBitmap(): Bitmap {
        // Only for PDF pages: the displayed view must be a PageView, or the cast throws.
        val view: View? = pageBundle?.documentContainer?.getDocView()?.displayedView
        return captureViewBitmap(view as PageView)
    }

    override fun clearBitmap() {
    }

    /**
     * Stores the tracker and index only; the views are built later in onCreateView, which reads
     * pageIndex.
     */
    override fun bindPage(tracker: PageSpanTracker, index: Int, host: PageViewState?) {
        this.tracker = tracker
        this.pageIndex = index
    }

    override fun isLoaded(): Boolean {
        // Reports the fit-to-width state, from the doc view for PDFs or from the bundle flag for
        // HTML; false when there is no bundle.
        return if (pageBundle?.documentContainer != null) pageBundle?.documentContainer?.getDocView()?.isFitToWidth == true
        else pageBundle?.fitToWidth == true
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0

        /**
         * Gathers every page ref label of the given pages in order, with an empty string for each
         * missing label. Two pages with refs [A, null] and [B] give [A, "", B].
         */
        fun collectRefLabels(vararg pages: PageData2): ArrayList<String> {
            val labels = ArrayList<String>()
            pages.forEach {
                it.pageRefs.forEach { pageRef ->
                    labels.add(pageRef.label ?: "")
                }
            }
            return labels
        }

        /**
         * Sends a page event for the current article's page with percentage -1 and no properties.
         * The fragment must be attached, since requireContext throws otherwise; with no tracker,
         * the page data fields are empty and the metadata fields are null.
         */
        fun trackPageEvent(fragment: SpanFragment, event: CCIEventActionEnum) {
            val context = CCIEventContextEnum.CCIEventContextEmbedKitPageView
            val properties = emptyMap<String, String>()

            val pageBundle = fragment.tracker?.issue?.currentArticle?.pageSize
            val pageRefData = if (pageBundle != null) CropPickerLauncher(pageBundle.displayName, pageBundle.section,
                pageBundle.bookmarkId, pageBundle.pageType, pageBundle.pageNumber) else CropPickerLauncher("", "", "", "", "")
            val label = pageRefData.value as String

            val deviceInfo = DeviceInfoFactory.getEventDeviceInfo(fragment.requireContext())
            val metadata = ArticleMetadata(fragment.tracker?.issue?.publicationName,
                fragment.tracker?.issue?.issueName,
                fragment.tracker?.issue?.zone,
                fragment.tracker?.issue?.edition,
                fragment.tracker?.issue?.issueDate, fragment.tracker?.issue?.issueCache?.originalUrl,
                fragment.tracker?.issue?.issueDirectory, fragment.tracker?.issue?.issueId)
            val pageEvent = SectionHeaderEvent(
                context, event, label, -1F, properties,
                deviceInfo, metadata, pageRefData
            )
            EventNotifier.notifyPageEvent(pageEvent)
        }
    }

    /**
     * Read by isIntercepting; no line in this class assigns it.
     */
    var isDocMoving = false
    /**
     * Created in onCreateView and disposed in onDestroyView; while it is null, a new merge
     * subscription is not stored.
     */
    private var disposables: CompositeDisposable? = null
}
