/*
 * Fills one bookmark row view from a BookmarkItem2. It shows or hides and loads the thumbnail,
 * shows the checkbox only in selection mode, attaches a click listener and picks the title badge
 * colour from the item that follows in bindingList. The thumbnail is decoded on the IO dispatcher,
 * so binding suspends and must run in a coroutine; the views are touched after it resumes in the
 * caller's context.
 */
package com.valtalia.bookmark.view

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.valtalia.bookmark.R
import com.valtalia.bookmark.utility.getImageBitmapFromFile
import model.BookmarkItem2

suspend fun bindBookMarkDataVH(
    holder: BookMarkDataVH,
    item: BookmarkItem2,
    bindingList: List<BookmarkItem2>,
    bookMarkItemMarker: BookmarkItemMarker
) {

    val binding = holder.binding;
    val imagePath: String? = item.bookmark?.thumbPath

    // A null or empty path only hides the view; the image it last held stays set.
    if (imagePath.isNullOrEmpty()) {
        binding.thumbnailImageView.visibility = View.GONE;
    } else {
        binding.thumbnailImageView.visibility = View.VISIBLE;
        val bitmap: Bitmap? = getImageBitmapFromFile(imagePath)
        if (bitmap != null) {
            binding.thumbnailImageView.setImageBitmap(bitmap)
        } else {
            // Clearing the image keeps a reused holder from showing another item's thumbnail when
            // decoding fails.
            binding.thumbnailImageView.setImageDrawable(null)
        }

    }
    if (item.isSelectionMode) {
        binding.checkbox.visibility = View.VISIBLE;

    } else {
        binding.checkbox.visibility = View.GONE;
    }
    // The checked state is set even when the checkbox is hidden.
    binding.checkbox.isChecked = item.isChecked
    val clickListener = MultiActionClickListener(
        bookMarkItemMarker,
        0,
        item,
        holder
    )
    binding.itemRoot.setOnClickListener(clickListener)

    // The badge is white only when the next item is a header or footer.
    if (bindingList.last() == item) {
        binding.articleTitleBadge.setBackgroundColor(
            ContextCompat.getColor(
                binding.thumbnailImageView.context,
                R.color.bookmark_section_bg
            )
        )
    } else {
        // indexOf finds the first equal element: in [A, B, header], item B is at 1, so the header
        // at 2 is read and the badge turns white.
        val nextItem = bindingList.get(bindingList.indexOf(item) + 1)
        if (nextItem.isHeader || nextItem.isFooter) {
            binding.articleTitleBadge.setBackgroundColor(Color.WHITE)
        } else {
            binding.articleTitleBadge.setBackgroundColor(
                ContextCompat.getColor(
                    binding.thumbnailImageView.context,
                    R.color.bookmark_section_bg
                )
            )
        }

    }
}
