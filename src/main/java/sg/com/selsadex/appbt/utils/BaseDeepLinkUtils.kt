package sg.com.selsadex.appbt.utils

import ads.CallbackDispatcher
import android.webkit.WebResourceRequest
import android.webkit.WebView
import deeplink.openDeepLink
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.utils.deeplink.AboutUsDeepLinkType
import sg.com.selsadex.appbt.utils.deeplink.ArticleDetailInternalWebType
import sg.com.selsadex.appbt.utils.deeplink.CustomTabByPathPatternType
import sg.com.selsadex.appbt.utils.deeplink.DeepLinkHandler
import sg.com.selsadex.appbt.utils.deeplink.UrlPdfDeepLinkType
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Opens the links the app meets (in articles, web pages and alerts) with the first handler that
 * takes them: the about page, the paths meant for a custom tab, PDF files (in the PDF screen), then articles on the app's own
 * domains (other addresses leave for the browser).
 */
open class BaseDeepLinkUtils @JvmOverloads constructor(
    val analyticsDataFactory: AnalyticsDataFactory = KoinJavaComponent.get(AnalyticsDataFactory::class.java),
) : UtilsMarker, KoinComponent {

    private val navigation: NavigationCallbacks by lazy { BaseDeepLinkUtilsInjectDefault1(this).invoke() }

    /** A link that arrived before the screen that opens it was ready. */
    var pendingDeepLink: String? = null

    val handlers: List<DeepLinkHandler> by lazy {
        listOf(
            AboutUsDeepLinkType(),
            CustomTabByPathPatternType(navigation),
            UrlPdfDeepLinkType(),
            ArticleDetailInternalWebType(navigation, CallbackDispatcher(this, 0)),
        )
    }

    /** A link tapped in a web page, opened from the web view's context ([from] names the source). */
    fun handleUrl(webView: WebView?, url: String?, from: String) {
        if (webView != null && url != null) openDeepLink(this, webView.context, url, from, 0)
    }

    fun handleRequest(webView: WebView?, request: WebResourceRequest?, from: String) =
        handleUrl(webView, request?.url?.toString(), from)
}
