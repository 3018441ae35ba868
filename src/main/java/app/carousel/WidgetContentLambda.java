/*
 * Restart lambda for titled action buttons, holding a title, click callback and modifier. The
 * three constructors take the same parameter types in different orders, and that order alone fixes
 * the kind: modifier first gives 1, title then callback gives 2, and title then modifier gives 0.
 * Kinds 0 and 2 re-call WidgetDetailParts.actionButton identically, and kind 1 re-calls
 * WidgetComposables.ActionButton.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.database.ComposableUi;
import sg.com.selsadex.composescreen.component.widget.WidgetComposables;
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WidgetContentLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Reordering the arguments at a call site compiles against another constructor and changes the
     * target composable without any error.
     */
    public WidgetContentLambda(Modifier modifier, String title, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public WidgetContentLambda(String title, Function0 onClick, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public WidgetContentLambda(String title, Modifier modifier, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            // ComposableUi's titled action button is in no file, so kind 0 restarts
            // WidgetDetailParts.actionButton as well.
            case 0: {
                // Flags here and in the other cases are the stored changedFlags with bit 0 set,
                // passed through updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                // Argument order for actionButton is flags, callback, composer, modifier, with the
                // title last.
                WidgetDetailParts.actionButton(flags, this.onClick, composer, modifier, this.title);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String title = this.title;
                // ActionButton takes the title first and the flags near the end, followed by a
                // constant 0 as its last argument.
                WidgetComposables.ActionButton(title, this.onClick, this.modifier, composer, flags, 0);
                return Unit.INSTANCE;
            }
            // Kind 2, and any value other than 0 or 1, restarts
            // WidgetDetailParts.actionButton.
            default: {
                WidgetDetailParts.actionButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier, this.title);
                return Unit.INSTANCE;
            }
        }
    }
}
