/*
 * Binds a constraint layout with a title and a subtitle text view, exposing the two text views as
 * fields and the layout as the root view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.selsadex.android.card.views.components.GambitTextView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout layout;
    public final GambitTextView titleView;
    public final GambitTextView subtitleView;

    public ConstraintTextBinding(final ConstraintLayout layout, final GambitTextView titleView, final GambitTextView subtitleView, final int type) {
        this.type = type;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        // Every type value, unknown ones included, returns the same layout, so callers can rely on
        // getRoot whatever type was passed.
        switch (this.type) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
