/*
 * Drives one page of an issue shown in a WebView. When the page finishes loading, it removes the
 * page's fullscreen button and runs the ad script that matches the current settings. It may also
 * add the gallery overlay button, then sets pageLoaded and hides this page's progress bar. It also
 * catches one callback URL from the page and opens the gallery fullscreen at pageIndex.
 */
package app.article3

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valtalia.enews.settings.CCISettingsManager
import app.article.Issue2
import java.util.Locale

class IssueWebViewClient(
    val mIssue: Issue2,
    val pageIndex: Int,
    val gallery: ArticlePagerAdapter?,
) : WebViewClient() {

    var pageLoaded: Boolean = false

    /**
     * Without a gallery, the progress bar is never hidden and the callback opens nothing, though
     * the request is still consumed.
     */
    constructor(issue: Issue2, pageIndex: Int) : this(issue, pageIndex, null)

    override fun onPageFinished(view: WebView, url: String) {
        // Remove the page's own fullscreen button
        view.loadUrl("javascript:var div = document.getElementById('FullscreenBtn');if (div) { div.parentNode.removeChild(div);}")
        val appSettings = CCISettingsManager.getSettings()!!
        if (appSettings.showAds) {
            view.evaluateJavascript("javascript:displayAds()", null)
        } else {
            view.evaluateJavascript("javascript:destroyAds()", null)
        }
        if (mIssue.scaleValue >= 8.0) {
            view.evaluateJavascript("javascript:showImageGalleryOverlayButton()", null)
        }
        pageLoaded = true
        // Hide the loading indicator of this page
        gallery?.pageHolders?.get(pageIndex)?.progressBar?.visibility = View.INVISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var overrideRequest = false
        // Uppercasing with a fixed locale makes the match ignore case, whatever the device
        // language.
        val url = request?.url.toString().uppercase(Locale.ENGLISH)
        // The page asks for the image gallery through this callback URL
        if (url == "CCI-CALLBACK://OPENIMAGEGALLERY/") {
            gallery?.openFullScreen(pageIndex)
            overrideRequest = true
        }
        return overrideRequest
    }
}
