package sg.com.selsadex.appbt.utils.deeplink

import ads.CallbackDispatcher
import android.content.Context
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * The app's deep-link routes, tried in order: the About Us page, links to show in a Custom Tab,
 * PDF files (in the PDF screen), then articles of the allowed sites (in the article screen) and other pages (in the browser).
 */
class NavigatorDeepLinkHandler(navigationCallbacks: NavigationCallbacks) : DeepLinkHandler {

    private val routes: List<DeepLinkHandler> = listOf(
        AboutUsDeepLinkType(),
        CustomTabByPathPatternType(navigationCallbacks),
        UrlPdfDeepLinkType(),
        ArticleDetailInternalWebType(navigationCallbacks, CallbackDispatcher(null, 0))
    )

    override fun canHandle(route: String): Boolean = routes.any { it.canHandle(route) }

    override fun handleDeepLink(context: Context, route: String, type: String): Boolean =
        routes.firstOrNull { it.canHandle(route) }?.handleDeepLink(context, route, type) ?: false
}
