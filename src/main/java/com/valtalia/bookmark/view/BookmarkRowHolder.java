/*
 * RecyclerView view holder for a ListItemBinding: its root ConstraintLayout becomes the item view,
 * and the binding stays available.
 */
package com.valtalia.bookmark.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

public final class BookmarkRowHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public BookmarkRowHolder(ListItemBinding listItemBinding) {
        super((ConstraintLayout) listItemBinding.root);
        this.binding = listItemBinding;
    }
}
