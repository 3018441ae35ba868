/*
 * RecyclerView view holder for a CardLayoutBinding that also owns a coroutine scope, so coroutines
 * started for this item run under their own job.
 */
package com.valtalia.bookmark.view;

import C6.d_2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardLayoutBinding;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.internal.e_2;
import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.t0_2;

public final class BookmarkItemHolder extends RecyclerView.ViewHolder {
    public final CardLayoutBinding binding;
    public final e_2 scope;

    public BookmarkItemHolder(CardLayoutBinding cardLayoutBinding) {
        super((ConstraintLayout) cardLayoutBinding.root);
        this.binding = cardLayoutBinding;
        t0_2 job = B_2.e();
        d_2 dispatcher = J_2.a;
        // The scope's context is n_2.a plus the job created just above, so every holder instance
        // gets a job of its own.
        scope = B_2.b(n_2.a.plus(job));
    }
}
