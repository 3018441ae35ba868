/*
 * Drives a WebView that shows replica issue pages: it turns the page's cci-callback URLs and links
 * into app actions and injects script once a page loads. handleUrl is reached from both
 * shouldOverrideUrlLoading overloads. It hides any overlay, then tests the URL in order for
 * loading-finished, go-to-page, share and show-top-bar callbacks, article links and external
 * links, returning true for each match so the WebView does not load it. onPageFinished stores the
 * PageWebView, reports one page view, and pushes scripts that send SVG hotspots and click
 * positions back through the page's app object and apply visibility and scaling. The host activity
 * is held weakly and cast to Context, Activity or ReaderActivity as each branch needs.
 */
package app.pageview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.article.Article
import app.article.Issue2
import app.article.PageData2
import app.ui.helpers2.retryCount

import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.valtalia.enews.activities.pageview.digital.span.PageWebView
import com.valtalia.enews.manager.AnalyticsServiceManager
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.protocol.social.SocialSharer.SharingType
import com.valtalia.enews.reader.ReaderActivity
import com.valtalia.enews.reader.ReaderMarker
import com.valtalia.enews.settings.CCISettingsManager
import com.uber.rxdogtag.ReaderUtils

import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale

import app.pageview.MailShareLauncher
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.appbt.views.details.usecases.MultiTypeHandler

/**
 * The client for handling digital replica client actions
 */
class IssueWebViewClient (val activityRef: WeakReference<Any>, val pageView: PageSpanTracker) : WebViewClient() {
    /**
     * Latches to true on the first scale change reported by the WebView; nothing here resets it.
     */
    var scaleChanged: Boolean = false
    /**
     * Guards reportPageView so repeated onPageFinished events report at most once per client.
     */
    @JvmField var pageReported: Boolean = false
    /**
     * Assigned only in onPageFinished, so stopLoading cannot stop a page before its first load
     * finishes.
     */
    @JvmField var webView: PageWebView? = null
    /**
     * Non-null while the loading layer shows. It is cleared by stopLoading or the loading-finished
     * callback, which is what isLoading reads.
     */
    @JvmField var loadingView: View? = null
    /**
     * Hidden and dropped on the next URL handleUrl sees, whatever that URL turns out to be.
     */
    @JvmField var overlayView: View? = null
    /**
     * Taken once from pageView when the client is built and not refreshed afterwards.
     */
    val issue: Issue2 = pageView.issue
    /**
     * Null means unknown. True or false selects the Visible or Hidden event suffix and the
     * pageShown or pageHidden call after a load.
     */
    @JvmField var visible: Boolean? = null

    /** The page is loading while its loading layer is still up. */
    val isLoading: Boolean get() = loadingView != null

    /** Stops loading the page and takes its loading layer away. */
    fun stopLoading() {
        webView?.stopLoading()
        loadingView?.visibility = View.GONE
        // Dropping the reference makes isLoading false, and a second call only repeats stopLoading
        // on the WebView.
        loadingView = null
    }

    /**
     * Both overloads route to handleUrl, so the request-based and the older string-based callbacks
     * behave the same.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }

    /**
     * Dispatching the visibilty state (whether the webview is visible or hidden) as an event
     * to the documents of all embedded objects of the page
     */
    fun dispatchVisibilityEvent (webView: WebView) {
        // Here a null visible counts as hidden, whereas onPageFinished sends nothing for null.
        val suffix = if(visible == true) {
            "Visible"
        } else {
            "Hidden"
        }
        // Builds a bubbling, cancelable event named cci-visibilitychangeVisible or
        // cci-visibilitychangeHidden and dispatches it on the contentDocument of every object
        // element in the page.
        val js = "(function() {" +
            "   var event = new CustomEvent('cci-visibilitychange" + suffix + "', { 'bubbles': true, 'cancelable': true });" +
            "   var elements = document.getElementsByTagName('object');" +
            "   for (var i = 0; i < elements.length; i++) {" +
            "      elements[i].contentDocument.dispatchEvent(event);" +
            "   }" +
            "}())"

        Log.d("k2.f", "dispatchVisibilityEventForWebView with js: $js")

        // A javascript: URL runs the script in the loaded page instead of navigating.
        webView.loadUrl("javascript:$js")
    }

    /**
     * Returns true for every recognised cci-callback command and for URLs accepted by
     * ReaderUtils.isArticleLink or ReaderUtils.isExternalLink. False lets the WebView load the URL
     * itself.
     */
    fun handleUrl(webView: WebView, url: String): Boolean {
        // The parsed form is used only by the external-link check and the browser intent.
        val uri = Uri.parse(url)
        Log.d(TAG, "requested url from page web view:" + url)
        if (overlayView != null) {
            overlayView!!.visibility = View.GONE
            overlayView = null
        }
        // Uppercasing with Locale.ENGLISH makes the match case-insensitive without locale-specific
        // letter mapping. Loading-finished must match exactly, while the other commands use
        // startsWith so they can carry query parameters.
        if (url.uppercase(Locale.ENGLISH) == "CCI-CALLBACK://LOADINGFINISHED.CCI") {
            if (loadingView != null) {
                loadingView!!.visibility = View.GONE
                loadingView = null
            }
            // Once the page reports it has finished, its embedded documents learn the current
            // visibility.
            dispatchVisibilityEvent(webView)
            return true
        } else if (url.uppercase(Locale.ENGLISH).startsWith("CCI-CALLBACK://GOTOPAGE.CCI")) {
            // Pages are scanned spread by spread, then by position within a spread, and the first
            // page whose pageId matches is opened.
            val pageId: String? = ReaderUtils.queryParameter(url, "pageId")
            if (pageId != null) {
                val activity = activityRef.get()
                // An activity that is a ReaderMarker is then used as a ReaderActivity. The cast throws if
                // it is not one.
                if (activity is ReaderMarker) {
                    val readerActivity = activity as ReaderActivity
                    for (i in readerActivity.issue.spreads.indices) {
                        val page = readerActivity.issue.spreads[i]
                        for (index in 0 until page.pages.size) {
                            val p = page.getPage(index)
                            if (pageId == p.pageId) {
                                // onPageClicked receives the page's pageIndex and is posted to the
                                // UI thread.
                                readerActivity.runOnUiThread { readerActivity.onPageClicked(p.pageIndex) }
                                return true
                            }
                        }
                    }
                }
            }
            // True even with no pageId, no ReaderMarker activity or no match, so the callback URL
            // is never loaded.
            return true
        } else if (url.uppercase(Locale.ENGLISH).startsWith("CCI-CALLBACK://SHARECONTENT.CCI")) {
            val target: String?
            target = ReaderUtils.queryParameter(url, "target")
            var shareTarget: SharingType
            // Only the exact lowercase values facebook, twitter and email are recognised; for
            // example, Facebook maps to UNKNOWN.
            shareTarget = if (target != null) {
                when (target) {
                    "facebook" -> SharingType.FACEBOOK
                    "twitter" -> SharingType.TWITTER
                    "email" -> SharingType.MAIL
                    else -> SharingType.UNKNOWN
                }
            } else {
                SharingType.UNKNOWN
            }
            // Absent parameters become empty strings so the share text and link can still be
            // built.
            val subject: String = ReaderUtils.queryParameter(url, "subject") ?: ""
            val body: String = ReaderUtils.queryParameter(url, "body") ?: ""
            val socialUrl: String = ReaderUtils.queryParameter(url, "title") ?: ""
            val pageIndex: String = ReaderUtils.queryParameter(url, "contextPage") ?: ""
            val articleId: String = ReaderUtils.queryParameter(url, "contextArticle") ?: ""
            // The activity must still be referenced and be a Context, or this cast throws.
            val context = activityRef.get() as Context

            // The current page is read from issue.pages at index retryCount, and its pageIndex
            // selects the portrait page file.
            val currentPage = issue.pages[retryCount]
            // The query string of the cache URL is split off before folderUri builds the prefix.
            val portriatUrlPrefix: String = ReaderUtils.folderUri( issue.issueCache.url.split("?").toTypedArray()[0] ).toString()
            var portraitPageUrl: String = ""
            try {
                // Prefix and page path are URL-encoded together so they fit inside the epub
                // parameter.
                portraitPageUrl = URLEncoder.encode( ( portriatUrlPrefix + issue.portraitPages[currentPage.pageIndex] ), "UTF-8" )
            } catch (e: UnsupportedEncodingException) {
                // The page url stays empty
            }
            // For example, contextPage 3 and contextArticle a7 give portalUrl +
            // "share?epub=<encoded page>&page=3&article=a7". Page and article are inserted
            // unencoded.
            var url = CCISettingsManager.getSettings().portalUrl + "share?epub=" + portraitPageUrl + "&page=" + pageIndex + "&article=" + articleId
            // The {title} placeholder takes the title parameter: subject "Read {title}" with title
            // "Budget" becomes "Read Budget".
            val finalSubject: String = subject.replace("{title}", socialUrl)
            // Facebook and Twitter share through MediaHelper, mail through MailShareLauncher, and
            // every other target through MultiTypeHandler.
            when (shareTarget) {
                SharingType.FACEBOOK -> MediaHelper(2).share(context, socialUrl, finalSubject, body, url)
                SharingType.TWITTER -> MediaHelper(2).share(context, socialUrl, finalSubject, body, url)
                SharingType.MAIL -> MailShareLauncher(2).share(context, socialUrl, finalSubject, body, url)
                else -> MultiTypeHandler(2).share(context, socialUrl, finalSubject, body, url)
            }

            return true
        } else if (url.uppercase(Locale.ENGLISH).startsWith("CCI-CALLBACK://SHOWTOPBAR.CCI")) {
            if (activityRef.get() is ReaderMarker) {
                (activityRef.get() as ReaderMarker).javaClass
            }
            // Consumed so the show-top-bar URL is not loaded by the WebView.
            return true
        } else if (ReaderUtils.isArticleLink(url)) {
            // The link needs an articleId parameter and an article the issue can find. It is
            // opened only for digital issues or when articleModel also knows the id.
            val articleId: String? = ReaderUtils.queryParameter(url, "articleId")
            val article: Article? = articleId?.let { issue.findArticle(it) }
            if (articleId != null && article != null) {
                if (issue.isDigital || issue.articleModel.lookup(articleId) != null) {
                    issue.setCurrentArticle(article)
                    CCIArticleManager.openArticle(articleId)
                    if (activityRef.get() is ReaderMarker) {
                        (activityRef.get() as ReaderActivity).openArticlePage()
                    }
                }
            }
            // The link is consumed even when no article is opened.
            return true
        } else if (ReaderUtils.isExternalLink(uri)) {
            // External links leave the WebView through an ACTION_VIEW intent; the referenced
            // activity must be an Activity.
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            (activityRef.get() as Activity).startActivity(browserIntent)
            return true
        }
        // Anything unrecognised is left for the WebView to load itself.
        return false
    }

    /**
     * Reporting the page view
     */
    fun reportPageView() {
        // With no tracked span yet, the current article's first page is reported instead.
        var span: PageData2? = pageView.lastSpan
        if (span == null) {
            span = issue.currentArticle.firstPage
        }
        Log.d("k2.f", "page Index : " + span.pageIndex)
        // The label joins issueKey and pageLabel, for example ABC and 12 give ABC/12. The last
        // argument is true only in portrait orientation.
        AnalyticsServiceManager.trackPageView(span.pageIndex,
                StringBuilder().append(issue.issueKey).append("/").append(span.pageLabel).toString(),
                (activityRef.get() as Activity).resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    public override fun onPageFinished(webView: WebView, url: String?) {
        // The WebView must be a PageWebView, or this cast throws.
        this.webView = webView as PageWebView
        // Marks the page loaded before any script is injected.
        webView.pageLoaded = true
        if (!pageReported) {
            reportPageView()
        }
        // Set after the check so only the first finished load is reported.
        pageReported = true
        // Passes the device pixel ratio to the page's app object.
        webView.loadUrl("javascript:app.setPixelRatio(window.devicePixelRatio)")
        // Report all the coordinate values of the available svg boxes
        val svgJs = "javascript:var i, p, el, els, boxes = [];"+
                    "els = document.getElementsByTagName('polygon');"+
                    "for (i = 0; i < els.length; i++) {"+
                        "el = els.item(i);"+
                        "p = getPos(el);"+
                        "boxes.push({"+
                            "target: el.getAttribute('onclick'),"+
                            "viewBox:el.parentNode.getAttribute('viewBox'),"+
                            "points:el.getAttribute('points')"+
                        "});"+
                    "};"+
                    "app.setSVGBoxes(JSON.stringify(boxes));"
        // Sends the onclick target, parent viewBox and points of every polygon to app.setSVGBoxes
        // as a JSON array.
        webView.loadUrl(svgJs)
        // Report clicks on the page container to the injected JavaScript interface
        val fixElementJs = "javascript:document.getElementById('pagecontainer').addEventListener('click', function(e){" +
                        " app.clickEvent(JSON.stringify({ x: e.pageX, y: e.pageY, width: document.getElementById('pagecontainer').offsetWidth, height: document.getElementById('pagecontainer').offsetHeight }));" +
                            "})"
        // Each click on pagecontainer sends its page coordinates and the container's width and
        // height to app.clickEvent.
        webView.loadUrl(fixElementJs)
        // For digital issues, taps on the single page element, or on page-left and page-right,
        // stop default handling. They add and remove a brief object element whose data is the
        // showTopBar callback URL.
        if (issue.isDigital) {
            webView.loadUrl("javascript:(function() {" +
                    "if (document.getElementById('page')) {" +
                    "var page = document.getElementById('page');" +
                    "page.style.webkitTapHighlightColor = 'transparent';" +
                    "page.addEventListener('click', function showMenuBar(e) {" +
                    "e.preventDefault();" +
                    "e.stopPropagation();" +
                    "var object = document.createElement('object');" +
                    "object.setAttribute('data', 'cci-callback://showTopBar.cci');" +
                    "document.documentElement.appendChild(object);" +
                    "object.parentNode.removeChild(object);" +
                    "object = null;" +
                    "return false;" +
                    "});" +
                    "}" +
                    "else {" +
                    "var pageLeft = document.getElementById('page-left');" +
                    "var pageRight = document.getElementById('page-right');" +
                    "pageLeft.style.webkitTapHighlightColor = 'transparent';" +
                    "pageRight.style.webkitTapHighlightColor = 'transparent';" +
                    "pageLeft.addEventListener('click', function showMenuBar(e) {" +
                    "e.preventDefault();" +
                    "e.stopPropagation();" +
                    "var object = document.createElement('object');" +
                    "object.setAttribute('data', 'cci-callback://showTopBar.cci');" +
                    "document.documentElement.appendChild(object);" +
                    "object.parentNode.removeChild(object);" +
                    "object = null;" +
                    "return false;" +
                    "});" +
                    "pageRight.addEventListener('click', function showMenuBar(e) {" +
                    "e.preventDefault();" +
                    "e.stopPropagation();" +
                    "var object = document.createElement('object');" +
                    "object.setAttribute('data', 'cci-callback://showTopBar.cci');" +
                    "document.documentElement.appendChild(object);" +
                    "object.parentNode.removeChild(object);" +
                    "object = null;" +
                    "return false;" +
                    "});" +
                    "}" +
                    "}());")
        }
        // A null visible sends neither pageShown nor pageHidden.
        if (visible != null) {
            if (visible == true) {
                webView.loadUrl("javascript:pageShown()")
            } else {
                webView.loadUrl("javascript:pageHidden()")
            }
        }

        // The expanded setting chooses fitToWidth, otherwise fitToHeight. The null callback
        // ignores the script's result.
        val scaleJs = if (CCISettingsManager.getSettings().expanded) "javascript:fitToWidth()" else "javascript:fitToHeight()"
        webView.evaluateJavascript(scaleJs, null)
    }

    override fun onScaleChanged(webView: WebView, oldScale: Float, newScale: Float) {
        super.onScaleChanged(webView, oldScale, newScale)
        if (!scaleChanged) {
            scaleChanged = true
        }
    }

    companion object {
        /**
         * Matches the literal tag used in dispatchVisibilityEvent and reportPageView.
         */
        private val TAG = "k2.f"
    }
}
