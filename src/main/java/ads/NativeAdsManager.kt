package ads

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

/**
 * The native ads of an article page: they are laid over the page's web view in the overlay
 * layout, at the ad containers the page's script reports. destroyAds removes them when the page
 * goes away.
 */
open class NativeAdsManager(
    private val hostActivity: FragmentActivity,
    val adsOverlayLayout: LinearLayout,
    val webView: WebView,
    val nativeData: ArticleDetailsNativeData,
) {
    fun destroyAds() {
        adsOverlayLayout.removeAllViews()
    }
}
