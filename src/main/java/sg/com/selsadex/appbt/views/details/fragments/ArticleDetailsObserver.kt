/*
 * Observes values for the article details fragment, with the integer type fixed at construction
 * choosing how each value is read. Type 0 expects an ArticleDetailsAction, type 1 an
 * ArticleDetailsEventType that starts login or subscription, and any other type an Int applied as
 * the article web view's text zoom.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.details.ArticleDetailsAction
import sg.com.selsadex.appbt.views.details.ArticleDetailsActionPrimary
import sg.com.selsadex.appbt.views.details.ArticleDetailsActionSecondary
import sg.com.selsadex.appbt.views.details.ArticleDetailsActionTertiary
import sg.com.selsadex.appbt.views.details.ArticleDetailsEventType
import sg.com.selsadex.appbt.views.details.ButtonViewStates

class ArticleDetailsObserver(private val fragment: ArticleDetailsFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val states = t as ArticleDetailsAction
                val presenter = fragment.presenter
                // Every action state currently maps to an enabled button.
                val buttonState = when (states) {
                    is ArticleDetailsActionSecondary -> ButtonViewStates.ENABLED
                    is ArticleDetailsActionTertiary -> ButtonViewStates.ENABLED
                    is ArticleDetailsActionPrimary -> ButtonViewStates.ENABLED
                    else -> ButtonViewStates.ENABLED
                }
            }
            // LOGIN is skipped while the fragment has no activity; SUBSCRIBE passes the fragment's
            // view, which may be null.
            1 -> when (t as ArticleDetailsEventType) {
                ArticleDetailsEventType.LOGIN ->
                    fragment.activity?.let { context -> fragment.loginClickListener.startLogin(context) }
                ArticleDetailsEventType.SUBSCRIBE -> fragment.subscribeClickListener.onClick(fragment.view)
            }
            else -> {
                // The value is a percentage for WebSettings.textZoom, so 100 is normal size and
                // 150 enlarges text by half.
                val fontText: Int = t as Int
                // Needs the article presenter with its web view bound; otherwise this throws.
                val presenter = fragment.presenter as AbstractArticleDetailsView
                (presenter.webViewHolder!!.webView as android.webkit.WebView).settings.textZoom =
                    fontText
            }
        }
    }
}
