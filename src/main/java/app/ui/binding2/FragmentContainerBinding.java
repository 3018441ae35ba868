/*
 * Binds two fragment container views and reports the first one as the root view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView primaryContainer;
    public final FragmentContainerView secondaryContainer;

    public FragmentContainerBinding(final FragmentContainerView primaryContainer, final FragmentContainerView secondaryContainer) {
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }

    @Override
    public View getRoot() {
        // The secondary container is reachable only through its field, because getRoot always
        // returns the primary one.
        return this.primaryContainer;
    }
}
