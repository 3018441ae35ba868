/*
 * Wraps one view group that is either a linear or a constraint layout and returns it as the root.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearOrConstraintBinding implements ViewBinding {
    public final ViewGroup group;
    public final int type;

    public LinearOrConstraintBinding(final ViewGroup group, final int type) {
        this.type = type;
        this.group = group;
    }

    @Override
    public View getRoot() {
        // type must match the group's class: 0 casts to LinearLayout and anything else to
        // ConstraintLayout, so a mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return (LinearLayout) this.group;
            default:
                return (ConstraintLayout) this.group;
        }
    }
}
