/*
 * RecyclerView view holder for a DetailScreenBinding: the binding's root ConstraintLayout becomes
 * the item view, and the binding is kept so its child views stay reachable.
 */
package com.valtalia.bookmark.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailScreenBinding;

public final class BookmarkCardHolder extends RecyclerView.ViewHolder {
    public final DetailScreenBinding binding;

    public BookmarkCardHolder(DetailScreenBinding detailScreenBinding) {
        super((ConstraintLayout) detailScreenBinding.root);
        this.binding = detailScreenBinding;
    }
}
