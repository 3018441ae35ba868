package com.valtalia.bookmark.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.valtalia.bookmark.R
import model.BookmarkItem

/**
 * The bookmark list's row taps for [fragment]: while the rows are selectable a tap on a bookmark
 * selects or unselects it (headers are never selected) and the footer shows the selection.
 */
class BookmarkItemListener(private val fragment: BookmarkFragment) : BookmarkItemMarker {

    fun onItemClicked(adapter: BookmarkAdapter, position: Int, item: BookmarkItem) {
        if (!item.selectable || item.isSection || item.isHeader) return
        val selected = fragment.viewModel.selectedBookmarks
        item.selected = !item.selected
        if (item.selected) selected[position] = item else selected.remove(position)
        adapter.notifyItemChanged(position, item)
        if (selected.isEmpty()) {
            fragment.updateSelectionHeader()
            return
        }
        val root = fragment.view ?: return
        val delete = root.findViewById<View>(R.id.podcast_footer_button_secondary) as ImageView
        ImageViewCompat.setImageTintList(
            delete,
            ColorStateList.valueOf(ContextCompat.getColor(fragment.requireActivity(), R.color.green_30))
        )
        delete.isEnabled = true
        (root.findViewById<View>(R.id.podcast_footer_text_primary) as TextView).text =
            if (selected.size == 1) fragment.getString(R.string.items_selected)
            else "${selected.size} ${fragment.getString(R.string.items_selected_multiple)}"
    }
}
