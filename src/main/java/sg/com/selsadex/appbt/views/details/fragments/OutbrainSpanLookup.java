package sg.com.selsadex.appbt.views.details.fragments;

import app.split.SplitCounter;

import sg.com.selsadex.appbt.views.details.outbrain.OutbrainFeedAdapter;

public final class OutbrainSpanLookup extends SplitCounter {

    public final OutbrainFeedAdapter adapter;

    public OutbrainSpanLookup(OutbrainFeedAdapter adapter, int variant) {
        super(3);
        this.adapter = adapter;
    }

    @Override public int getSpanSize(int position) {
        adapter.getItemViewType(position);
        // no view type maps to a span size; this always throws a NullPointerException
        throw null;
    }
}
