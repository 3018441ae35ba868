/*
 * Each swipe callback reads the row's item afresh from the fragment view model's bookmarks list at
 * the holder's binding adapter position, so swipe checks, deletion and drawing all use the list as
 * it stands at that moment. Dragging is off (drag directions 0), and onMove always returns false.
 * While a row is swiped, onChildDraw paints first and then lets the base class move the row.
 */
package com.valtalia.bookmark.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-delete of the bookmarks screen: a bookmark row swiped left is deleted through the
 * fragment's view model; header rows do not swipe. While swiping, the uncovered part is drawn in
 * [background] with [icon] (iconHeight high, iconMargin from the right edge).
 */
class BookmarkSwipeCallback(
    private val fragment: BookmarkFragment,
    private val paint: Paint,
    private val background: ColorDrawable,
    private val iconHeight: Int?,
    private val iconMargin: Int?,
    private val icon: Drawable?,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = fragment.viewModel.bookmarks.value.getOrNull(viewHolder.bindingAdapterPosition)
        // A position with no item also blocks the swipe: a stale or NO_POSITION holder gets null
        // from getOrNull, and 0 means no swipe direction.
        if (item == null || item.isSection || item.isHeader) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val data = fragment.viewModel.bookmarks.value.getOrNull(viewHolder.bindingAdapterPosition)?.bookmarkData
        if (data != null) fragment.viewModel.deleteBookmark(data)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val row = viewHolder.itemView
        // Only left drags paint. With row.right 1080 and dX -300, the rectangle covers x 780 to
        // 1080.
        if (dX < 0) {
            paint.color = background.color
            c.drawRect(row.right + dX, row.top.toFloat(), row.right.toFloat(), row.bottom.toFloat(), paint)
            if (icon != null && iconHeight != null && iconMargin != null) {
                // Centres the icon vertically: a row height of 120 and an iconHeight of 48 put its
                // top 36 below row.top.
                val top = row.top + (row.height - iconHeight) / 2
                val right = row.right - iconMargin
                icon.setBounds(right - icon.intrinsicWidth, top, right, top + iconHeight)
                icon.draw(c)
            }
        }
        // The base call applies the dX translation to the row itself.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
