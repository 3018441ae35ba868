/*
 * Relays each NestedScrollView scroll change to every listener in the holder's scrollListeners,
 * passing the same view and offsets through unchanged.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.core.widget.NestedScrollView
import sg.com.selsadex.appbt.views.details.fragments.AbstractArticleDetailsView

class ArticleDetailScrollForwarder(private val holder: AbstractArticleDetailsView) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Iterating a snapshot means listeners added or removed during dispatch don't disturb this
        // pass.
        holder.scrollListeners.toList().forEach { listener ->
            listener.onScrollChange(
                v, scrollX, scrollY, oldScrollX, oldScrollY
            )
        }
    }
}
