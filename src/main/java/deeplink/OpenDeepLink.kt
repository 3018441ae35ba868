package deeplink

import android.content.Context
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.bigbrother.core.data.From

/**
 * Opens [url] with the first of the app's link handlers that takes it (the pending link is
 * cleared first). With bit 4 of [defaultsMask] set, the source is From.URL whatever [from] says.
 */
fun openDeepLink(utils: UtilsMarker, context: Context, url: String, from: String?, defaultsMask: Int) {
    val source = if ((defaultsMask and 4) != 0) From.URL.value else from ?: ""
    val navigator = utils as BaseDeepLinkUtils
    navigator.pendingDeepLink = null
    for (handler in navigator.handlers) {
        if (handler.canHandle(url) && handler.handleDeepLink(context, url, source)) {
            break
        }
    }
}
