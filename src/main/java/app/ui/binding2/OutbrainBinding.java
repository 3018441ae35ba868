/*
 * Binds a title view and the text view inside it, with the title view as the root that hosts
 * attach.
 */
package app.ui.binding2;

import android.view.View;

import sg.com.selsadex.android.card.views.components.GambitTextView;
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainTitleView;
import androidx.viewbinding.ViewBinding;

public final class OutbrainBinding implements ViewBinding {
    public final OutbrainTitleView root;
    /**
     * Reached only through this field, because getRoot never returns it.
     */
    public final GambitTextView textView;

    public OutbrainBinding(final OutbrainTitleView root, final GambitTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
