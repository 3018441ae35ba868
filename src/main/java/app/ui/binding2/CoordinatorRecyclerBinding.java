/*
 * Binds a coordinator layout and its recycler view, and returns the coordinator layout as the
 * root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorRecyclerBinding implements ViewBinding {
    public final int type;
    /**
     * Returned by getRoot for every type, so this is the view a host attaches.
     */
    public final CoordinatorLayout layout;
    public final RecyclerView recyclerView;

    public CoordinatorRecyclerBinding(final CoordinatorLayout layout, final RecyclerView recyclerView, final Toolbar toolbar, final int type) {
        this.type = type;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        // type has no effect on the result, because case 0 and the default both yield layout.
        switch (this.type) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
