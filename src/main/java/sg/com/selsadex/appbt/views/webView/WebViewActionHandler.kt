package sg.com.selsadex.appbt.views.webView

import app.publication2.PublicationRepository

/**
 * A function whose kind picks the role. Kinds 13 and 14: PublicationRepository's remote call
 * failed, so the local client's multimedia sections (13) or sections (14) answer instead.
 * (Its other kinds are written by the parts that use them.)
 */
class WebViewActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        13 -> (target as PublicationRepository).localPublicationApi.fetchMultimediaSections()
        14 -> (target as PublicationRepository).localPublicationApi.fetchSections()
        else -> throw IllegalStateException("WebViewActionHandler kind $kind is not written")
    }
}
