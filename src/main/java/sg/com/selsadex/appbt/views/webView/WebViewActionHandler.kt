package sg.com.selsadex.appbt.views.webView

import io.reactivex.Single

/**
 * Steps of the app's request chains that continue with another request, by kind: 13 (multimedia
 * sections) and 14 (sections) hand the server's answer on as it came. Other kinds belong to
 * callers that have not joined yet and are refused.
 */
class WebViewActionHandler(val owner: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? = when (kind) {
        13, 14 -> Single.just(response!!)
        else -> throw IllegalArgumentException("WebViewActionHandler kind $kind")
    }
}
