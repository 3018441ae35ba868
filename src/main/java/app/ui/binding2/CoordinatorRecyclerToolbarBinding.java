/*
 * Binds a coordinator layout with its recycler view and toolbar. The coordinator layout is exposed
 * both as the root view and through getContainer.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorRecyclerToolbarBinding implements ViewBinding {
    public final int type;
    public final CoordinatorLayout layout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Stores the four values as given, with no checks.
     */
    public CoordinatorRecyclerToolbarBinding(final CoordinatorLayout layout, final RecyclerView recyclerView, final Toolbar toolbar, final int type) {
        this.type = type;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** The settings screen's dialogs take their context from the coordinator layout. */
    public CoordinatorLayout getContainer() {
        return this.layout;
    }

    @Override
    public View getRoot() {
        // getRoot and getContainer return the same layout object for any type value, so either one
        // can be used to reach the root.
        switch (this.type) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
