package sg.com.selsadex.appbt.views.details.fragments.listeners

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The article page's interaction listener: it holds the anchor below the story (the container of
 * the recommendations and native ads, found once the page reports its ad positions) and the view
 * listener of the screen. It follows the article's scrolls; recommendations are served by the
 * Outbrain SDK, which is not served, so a scroll starts no load.
 */
class ArticleDetailsInteractionListener : NestedScrollView.OnScrollChangeListener {
    var anchorView: View? = null
    var viewListener: Any? = null

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
