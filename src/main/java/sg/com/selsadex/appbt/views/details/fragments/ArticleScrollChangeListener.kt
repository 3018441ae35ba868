package sg.com.selsadex.appbt.views.details.fragments

import androidx.core.widget.NestedScrollView

/**
 * The article page's scroll listener: it hands each scroll of the article on to every listener the
 * article view holds (the interaction listener, the scroll-depth logger).
 */
class ArticleScrollChangeListener(private val view: AbstractArticleDetailsView) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        for (listener in view.scrollListeners.toList()) {
            listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}
