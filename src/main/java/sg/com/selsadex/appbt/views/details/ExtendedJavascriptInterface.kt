/*
 * Adds two JavaScript-callable entry points to NativeAdsManager, so page script in the WebView can
 * open an image gallery or a link. Both resolve their helpers from Koin lazily, so nothing is
 * looked up until the first call from the page.
 */
package sg.com.selsadex.appbt.views.details

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ads.ArticleDetailsNativeData
import ads.NativeAdsManager
import deeplink.openDeepLink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.platformdata.models.network.ArticleImage

class ExtendedJavascriptInterface(
    private val activity: FragmentActivity,
    adsOverlayLayout: LinearLayout,
    webView: WebView,
    nativeAdsCallback: ArticleDetailsNativeData,
    private val articleUrl: String = ""
) : NativeAdsManager(activity, adsOverlayLayout, webView, nativeAdsCallback), KoinComponent {

    private val navigatorLazy: Lazy<NavigationCallbacks> =
        inject()

    private val utilsLazy: Lazy<UtilsMarker> =
        inject()

    /**
     * Opens the gallery with a single image at index 0, tagged with articleUrl; the bound
     * NavigationCallbacks must be an ActivityLauncherImpl, or the cast throws.
     */
    @JavascriptInterface
    fun launchImageGallery(imageUrl: String) {
        (navigatorLazy.value as ActivityLauncherImpl).openGallery(activity, listOf(ArticleImage(url = imageUrl)), articleUrl, 0)
    }

    /**
     * Hands the URL to openDeepLink with the activity and the lazily resolved utils.
     */
    @JavascriptInterface
    fun launchUrl(url: String) {
        openDeepLink(utilsLazy.value, activity, url, null, 12)
    }
}
