/*
 * Common base type for the section and page holders, so the adapter can bind any holder through
 * one type.
 */
package com.valtalia.enews.reader.issue_overview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
