/*
 * Gives a GridLayoutManager the column count for each row: headers take the owner's spanCount, and
 * pages take 2 when fullWidth is set and 1 otherwise. type sets how owner is read: 0 as a
 * ContentRenderer activity, any other value as an IssueOverviewFragment.
 */
package com.valtalia.enews.reader.issue_overview;

import androidx.recyclerview.widget.GridLayoutManager;

public final class IssueOverviewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    /**
     * Must match type, or the cast in getSpanSize throws ClassCastException.
     */
    public final Object owner;
    public final IssueOverviewItemAdapter adapter;

    public IssueOverviewSpanSizeLookup(Object owner, IssueOverviewItemAdapter adapter, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.type) {
            case 0:
                ContentRenderer activity = (ContentRenderer) this.owner;
                if (adapter.getItemViewType(position) == 0) {
                    return activity.spanCount;
                } else {
                    // For example, with spanCount 2 a header returns 2, and a page without
                    // fullWidth returns 1.
                    return adapter.items.get(position).fullWidth ? 2 : 1;
                }
            default:
                IssueOverviewFragment fragment = (IssueOverviewFragment) this.owner;
                if (adapter.getItemViewType(position) == 0) {
                    return fragment.spanCount;
                } else {
                    return adapter.items.get(position).fullWidth ? 2 : 1;
                }
        }
    }
}
