package com.valtalia.bookmark.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The selection footer of the bookmarks screen (kind 1): [secondaryView] is the delete button,
 * [primaryView] the text that tells how many bookmarks are selected.
 */
class BookmarkFooterBinding(
    val root: ConstraintLayout,
    val secondaryView: ImageView,
    val primaryView: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
