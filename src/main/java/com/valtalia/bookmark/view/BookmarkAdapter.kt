/*
 * Binds a flat list of BookmarkItem rows into the single bookmark_row layout; each row is a
 * publication section, a group header or a bookmark. Setting items redraws the whole list. Each
 * row's title, typeface and check box come from the item's flags, and a tap passes the adapter,
 * the tapped position and its item to the listener.
 */
package com.valtalia.bookmark.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.bookmark.R
import model.BookmarkItem

/**
 * The rows of the bookmarks screen: publication headers, group headers and bookmarks. A bookmark
 * row shows its check box while the list is selectable; a tap goes to [listener].
 */
class BookmarkAdapter(private val listener: BookmarkItemListener) :
    RecyclerView.Adapter<BookmarkAdapter.RowHolder>() {

    var items: List<BookmarkItem> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so every replacement rebinds all rows.
            notifyDataSetChanged()
        }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check = view.findViewById<View>(R.id.bookmark_row_check) as CheckBox
        val title = view.findViewById<View>(R.id.bookmark_row_title) as TextView
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.bookmark_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val isBookmark = !item.isSection && !item.isHeader
        // isSection wins when both section and header flags are set; a bookmark with null
        // bookmarkData shows no title.
        holder.title.text = when {
            item.isSection -> item.publicationName
            item.isHeader -> item.groupTitle
            else -> item.bookmarkData?.title
        }
        holder.title.setTypeface(null, if (isBookmark) Typeface.NORMAL else Typeface.BOLD)
        holder.check.visibility = if (isBookmark && item.selectable) View.VISIBLE else View.GONE
        // The check state is set even when the box is hidden, so a recycled holder never keeps
        // another row's check.
        holder.check.isChecked = item.selected
        holder.itemView.setOnClickListener {
            // The position is read at tap time because rows may move after binding; it is
            // NO_POSITION while the row is being removed, and then the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onItemClicked(this, at, items[at])
        }
    }
}
