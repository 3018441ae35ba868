/*
 * Restart lambda for two composables that each take a modifier and two callbacks: kind 0 re-calls
 * AppUtils.TermsAndPrivacyText and kind 1 re-calls UiHelpers.LoginRegisterDialog. There is no kind
 * parameter. The constructor chosen by argument order fixes the kind, so it is only ever 0 or 1.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.handlers.UiHelpers;
import app.storage2.AppUtils;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifiedSlotContent implements Function2 {
    public final Modifier modifier;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Putting the callbacks first and the modifier last gives kind 1, the login or register
     * dialog. Reordering the arguments at a call site selects the other composable.
     */
    public ModifiedSlotContent(Function0 primaryAction, Function0 secondaryAction, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Putting the modifier first gives kind 0, the terms and privacy text.
     */
    public ModifiedSlotContent(Modifier modifier, Function0 primaryAction, Function0 secondaryAction, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                // Both cases pass the stored changedFlags with bit 0 set through
                // updateChangedFlags, then primaryAction before secondaryAction.
                AppUtils.TermsAndPrivacyText(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.primaryAction, this.secondaryAction, composer, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UiHelpers.LoginRegisterDialog(flags, this.primaryAction, this.secondaryAction, composer, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
