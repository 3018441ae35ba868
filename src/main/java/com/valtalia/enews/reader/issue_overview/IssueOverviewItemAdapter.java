/*
 * Fills a grid of section headers and page thumbnails from an item list the caller owns. A row's
 * view type is its ItemType ordinal, which picks the layout in onCreateViewHolder and the holder
 * cast in onBindViewHolder. Row ids come from itemId, lookups scan the list from the start, and
 * each bound view is tagged with its item so page clicks can find it.
 */
package com.valtalia.enews.reader.issue_overview;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.article.Issue2;
import app.storage.AndroidResourceManager;

import com.uber.rxdogtag.ReaderUtils;

import java.util.ArrayList;

public final class IssueOverviewItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order matters: the ordinal is the view type and the code tests for 0 to mean SECTION, so
     * reordering would swap the layouts.
     */
    public enum ItemType {

        SECTION, ITEM

    }

    public final Issue2 issue;

    public final IssueOverviewItemListener clickListener;
    /**
     * Kept by reference, not copied, so the caller's changes show here only after matching notify
     * calls.
     */
    public final ArrayList<IssueOverviewItem> items;

    public IssueOverviewItemAdapter(Issue2 issue2, ArrayList<IssueOverviewItem> arrayList, IssueOverviewItemListener itemClickListener) {
        this.issue = issue2;
        // Stable ids depend on every row having its own itemId.
        setHasStableIds(true);
        items = arrayList;
        clickListener = itemClickListener;
    }

    /**
     * Returns the position of the last page row whose page matches, or -1, skipping headers; with
     * items [SECTION, page 0, page 1], indexOfPage(1) gives 2.
     */
    public final int indexOfPage(int pageIndex) {
        int index = -1;
        for (int loop = 0; loop < this.items.size(); loop++) {
            if (this.items.get(loop).type == ItemType.ITEM) {
                if (this.items.get(loop).page == pageIndex) {
                    index = loop;
                }
            }
        }

        return index;
    }

    /**
     * Same scan by key; any page row with a null key throws here.
     */
    public final int indexOfItem(String name) {
        int index = -1;
        for (int loop = 0; loop < this.items.size(); loop++) {
            if (this.items.get(loop).type == ItemType.ITEM) {
                if (this.items.get(loop).key.equals(name)) {
                    index = loop;
                }
            }
        }

        return index;
    }

    /**
     * Unlike the two lookups above, this returns the first header with a matching section, or null
     * when none matches.
     */
    public final IssueOverviewItem findSectionByGroup(int group) {
        int index = 0;
        while (index < this.items.size()) {
            if (getItemViewType(index) == 0 && this.items.get(index).section == group) {
                return this.items.get(index);
            }
            index += 1;
        }
        return null;
    }

    /**
     * Renders the thumbnail at a size taken from a dimension resource, stores it on the item and
     * redraws just that row.
     */
    public final void updateThumbnail(int position) {
        IssueOverviewItem item = this.items.get(position);
        item.thumbnail = ReaderUtils.pageThumbnail(this.issue, item.page, AndroidResourceManager.getInstance().contextRef.get().getResources().getDimensionPixelSize(2131166823));
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return this.items.get(position).itemId;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // View type 0 is a header and binds only its text; page rows also bind the thumbnail.
        if (getItemViewType(position) == 0) {
            String headerString = this.items.get(position).title;
            ((SectionViewHolder) viewHolder).headerText.setText(headerString);
        } else {
            String pageTitle = this.items.get(position).title;
            ((ItemViewHolder) viewHolder).title.setText(pageTitle);
            Bitmap thumbnail = this.items.get(position).thumbnail;
            // With a thumbnail, the progress bar hides, the card shows and the title takes the
            // bitmap's width; without one, the card hides and the title is set to 400 pixels wide.
            if (thumbnail != null) {
                ((ItemViewHolder) viewHolder).progress.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).card.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).title.setWidth(thumbnail.getWidth());
                ((ItemViewHolder) viewHolder).thumbnail.setImageBitmap(thumbnail);
            } else {
                ((ItemViewHolder) viewHolder).card.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).title.setWidth(400);
            }
        }
        // ItemViewHolder.onClick reads this tag to know which item was tapped.
        viewHolder.itemView.setTag(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder viewHolder = null;
        // Header holders get their text view set here, since SectionViewHolder does not look it up
        // itself.
        if (i == 0) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(2131624492, viewGroup, false);
            viewHolder = new SectionViewHolder(headerView);
            ((SectionViewHolder) viewHolder).headerText = headerView.findViewById(2131429009);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131624491, viewGroup, false);
            viewHolder = new ItemViewHolder(this,itemView);
        }
        return viewHolder;
    }

}
