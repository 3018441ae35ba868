package sg.com.selsadex.appbt.views.details.fragments

import android.text.style.ClickableSpan
import android.view.View
import sg.com.selsadex.appbt.views.details.ArticleDetailsEventType

/**
 * A link in the paywall's text; a tap posts its [event] to the article view's paywall events.
 */
class PaywallLinkSpan(private val view: ArticleDetailsFragmentView, private val event: ArticleDetailsEventType) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        view.paywallEvents.value = event
    }
}
