/*
 * Gives typed access to the five views of a dialog layout: a ConstraintLayout root, primary and
 * secondary buttons, and title and description texts. The constructor stores each argument in a
 * public final field without any checks, so a field is null only if null was passed in. getRoot
 * returns the stored root, which is how ViewBinding callers reach the whole layout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the base dialog's layout with guidelines (base_dialog_guideline).
 */
public final class BaseDialogGuidelineBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton baseDialogButtonPrimary;
    public final AppCompatButton baseDialogButtonSecondary;
    public final AppCompatTextView baseDialogDescription;
    public final AppCompatTextView baseDialogTitle;

    public BaseDialogGuidelineBinding(final ConstraintLayout root, final AppCompatButton baseDialogButtonPrimary,
            final AppCompatButton baseDialogButtonSecondary, final AppCompatTextView baseDialogDescription,
            final AppCompatTextView baseDialogTitle) {
        this.root = root;
        this.baseDialogButtonPrimary = baseDialogButtonPrimary;
        this.baseDialogButtonSecondary = baseDialogButtonSecondary;
        this.baseDialogDescription = baseDialogDescription;
        this.baseDialogTitle = baseDialogTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
