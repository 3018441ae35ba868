/*
 * Gives every grid item the same spacing on all four edges. Items at layout positions 0 and 1 use
 * a separate top spacing instead.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PodcastListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val context = view.context
        val sideSpacing = context.resources.getDimension(2131166623).toInt()
        val topSpacing = context.resources.getDimension(2131166624).toInt()
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.bottom = sideSpacing
        outRect.top = sideSpacing
        // For example, position 1 gets topSpacing above it, while position 2 gets sideSpacing.
        if (parent.getChildLayoutPosition(view) < 2) {
            outRect.top = topSpacing
        }
    }
}
