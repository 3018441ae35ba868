package sg.com.selsadex.appbt.views.webView

import app.database.factory.PublicationRepository
import io.reactivex.Single

/**
 * Steps of the app's request chains that continue with another request, by kind: 13 (multimedia
 * sections) and 14 (sections) hand the server's answer on as it came; 12 (search results) parses
 * the cards of the answer with the search repository's card parser. Other kinds belong to
 * callers that have not joined yet and are refused.
 */
class WebViewActionHandler(val owner: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? = when (kind) {
        13, 14 -> Single.just(response!!)
        12 -> Single.just((owner as PublicationRepository).cardParser.parseFeedComponent(response))
        else -> throw IllegalArgumentException("WebViewActionHandler kind $kind")
    }
}
