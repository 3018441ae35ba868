package actions

import androidx.core.widget.NestedScrollView
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity

/**
 * An action that a screen hands to its controller; [kind] names it.
 * Kind 25: the article screen scrolls its article pages back to their top.
 */
class ActivityAction(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> {
                val pager = (target as ArticleDetailsActivity).detailsController.binding?.contentViewPager ?: return
                for (i in 0 until pager.childCount) {
                    pager.getChildAt(i).findViewById<NestedScrollView>(R.id.article_details_scroll)?.smoothScrollTo(0, 0)
                }
            }
            else -> throw IllegalArgumentException("ActivityAction kind $kind")
        }
    }
}
