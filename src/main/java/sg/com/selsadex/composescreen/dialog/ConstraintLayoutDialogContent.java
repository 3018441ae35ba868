/*
 * Composable content for a dialog body. When it is not skipped, it tags the caller's modifier for
 * tests, adds padding and a transparent rectangular background, and lays out a ConstraintLayout
 * whose content is a ConstraintContentLambda. The three actions and the enabled flag are kept only
 * to hand on to that content, together with an extra callback that does nothing.
 */
package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.Composer;

import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.Pair;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.ColorValues;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConstraintLayoutDialogContent implements Function2 {
    public final Function0 leadingAction;
    public final Function0 trailingAction;
    public final boolean enabled;
    public final Function0 footerAction;
    public final Modifier modifier;

    /**
     * Parameters come in a different order from the fields (footerAction third, modifier fourth,
     * enabled last), so callers must follow this signature, not the field list.
     */
    public ConstraintLayoutDialogContent(Function0 leadingAction,
                                         Function0 trailingAction,
                                         Function0 footerAction,
                                         Modifier modifier,
                                         boolean enabled) {
        this.modifier = modifier;
        this.leadingAction = leadingAction;
        this.enabled = enabled;
        this.trailingAction = trailingAction;
        this.footerAction = footerAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;

        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer permits skipping; otherwise it is rebuilt from the stored fields.
        if ((((Number) changed).intValue() & 0x3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier mModifier = this.modifier;
            // The tag goes on first, ahead of the padding and background, so tests can find this
            // content by "EPAPER_DIALOG_CONTENT_VIEW".
            Modifier tModifier = androidx.compose.ui.platform.TestTagKt.testTag(mModifier,
                    "EPAPER_DIALOG_CONTENT_VIEW");

            Modifier mm = app.compose.ModifierCalls.background(app.compose.ModifierCalls.padding(tModifier,
                    25, 0f),
                    ColorValues.TRANSPARENT, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());

            // The dialog body in the public ConstraintLayout: the child lambda gets its scope.
            ConstraintLayoutKt.ConstraintLayout(mm, 257, null, null, (Function3<ConstraintLayoutScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                // The child gets the layout's scope and is invoked with changed flags 0, so the ch
                // flags that ConstraintLayout supplies are not passed on.
                new ConstraintContentLambda(scope, () -> Unit.INSTANCE, leadingAction, this.enabled, trailingAction, footerAction).invoke(c, 0);
                return Unit.INSTANCE;
            }, $composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
