package app.carousel;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import app.handlers.UiHelpers;
import app.storage2.AppUtils;

public final class ModifiedSlotContent implements H5.p_2 {
    public final androidx.compose.ui.p_2 modifier;
    public final H5.a_2 primaryAction;
    public final H5.a_2 secondaryAction;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Parameter order fixes the kind: actions before the modifier gives kind 1, which restarts
     * LoginRegisterDialog.
     */
    public ModifiedSlotContent(H5.a_2 primaryAction, H5.a_2 secondaryAction, androidx.compose.ui.p_2 modifier, int changedFlags) {
        this.kind = 1;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Modifier first gives kind 0, which restarts TermsAndPrivacyText. Swapping the argument order
     * silently switches the composable.
     */
    public ModifiedSlotContent(androidx.compose.ui.p_2 modifier, H5.a_2 primaryAction, H5.a_2 secondaryAction, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        j_2 composer = (j_2) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                AppUtils.TermsAndPrivacyText(c_2.e0(this.changedFlags | 1), this.primaryAction, this.secondaryAction, composer, this.modifier);
                return x5.q.a;
            }
            // Every kind other than 0 restarts LoginRegisterDialog.
            default: {
                int flags = c_2.e0(this.changedFlags | 1);
                UiHelpers.LoginRegisterDialog(flags, this.primaryAction, this.secondaryAction, composer, this.modifier);
                return x5.q.a;
            }
        }
    }
}
