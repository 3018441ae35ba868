/*
 * Holds a page row's title, thumbnail, progress bar and card, and sends a tap anywhere on the row
 * to the adapter's click listener with the item the adapter tagged on the view.
 */
package com.valtalia.enews.reader.issue_overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final TextView title;
    public final ImageView thumbnail;
    public final ProgressBar progress;
    public final IssueOverviewItemAdapter adapter;
    public final CardView card;

    public ItemViewHolder(IssueOverviewItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = view.findViewById(2131427574);
        thumbnail = view.findViewById(2131429006);
        progress = view.findViewById(2131429007);
        card = view.findViewById(2131428217);
        // The listener sits on the whole row view, not just the card or thumbnail.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        IssueOverviewItemListener listener = adapter.clickListener;
        // The tag is the item set in onBindViewHolder, so it always matches the row's latest
        // binding.
        IssueOverviewItem item = (IssueOverviewItem) itemView.getTag();
        getAdapterPosition();
        listener.onItemClick(item);
    }
}
