/*
 * Draws a divider along the bottom edge of every visible RecyclerView child, over the item content
 * because it runs in onDrawOver. OutbrainTitleView children get lastItemDividerDrawable, and all
 * other children get dividerDrawable.
 */
package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainTitleView

class OutbrainDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * ContextCompat.getDrawable returns a nullable Drawable, and a null one makes the ?.let below
     * skip drawing for those children.
     */
    private val dividerDrawable = ContextCompat.getDrawable(context, 2131232097)
    private val lastItemDividerDrawable = ContextCompat.getDrawable(context, 2131231304)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        parent.children.forEachIndexed { index, view ->
            if (view is OutbrainTitleView) {
                // Bounds span the view's full width and the drawable's intrinsic height, ending at
                // view.bottom. For example, bottom 300 with height 2 gives top 298.
                lastItemDividerDrawable?.let { divider ->
                    divider.setBounds(
                        view.left,
                        view.bottom - divider.intrinsicHeight,
                        view.right,
                        view.bottom
                    )
                    divider.draw(c)
                }
            } else {
                dividerDrawable?.let { divider ->
                    divider.setBounds(
                        view.left,
                        view.bottom - divider.intrinsicHeight,
                        view.right,
                        view.bottom
                    )
                    divider.draw(c)
                }
            }
        }
    }
}
