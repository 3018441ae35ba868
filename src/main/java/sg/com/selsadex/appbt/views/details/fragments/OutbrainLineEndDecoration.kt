/*
 * On each draw pass, walks the visible children in order and counts OutbrainItemView cells per
 * row, restarting the count at every OutbrainTitleView. It sets lineEnd visible on every item
 * except the one that fills a row of columnCount.
 */
package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainItemView
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainTitleView

class OutbrainLineEndDecoration(context: Context, val columnCount: Int) : RecyclerView.ItemDecoration() {

    private var itemsInRow = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        itemsInRow = 0

        parent.children.forEachIndexed { index, view ->
            when (view) {
                is OutbrainTitleView -> itemsInRow = 0
                is OutbrainItemView -> {
                    // With columnCount 3, items one and two show lineEnd, while item three resets
                    // the count and is left untouched. With columnCount 1, every item resets.
                    if (++itemsInRow == columnCount) itemsInRow = 0 else view.lineEnd.visibility = View.VISIBLE
                }
            }
        }
    }
}
