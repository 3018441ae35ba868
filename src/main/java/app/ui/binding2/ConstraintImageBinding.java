/*
 * Binds a constraint layout and the image view inside it for view-binding access, with the layout
 * serving as the root view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout layout;
    public final ImageView imageView;

    public ConstraintImageBinding(final ConstraintLayout layout, final ImageView imageView, final int type) {
        this.type = type;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        // Both branches return the layout, so any type value gives the same root.
        switch (this.type) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
