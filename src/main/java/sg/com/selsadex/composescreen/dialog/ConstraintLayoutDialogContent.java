package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.platform.E_2;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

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

/**
 * Builds the dialog body inside a ConstraintLayout. The child lambda receives the actions as
 * leading, enabled, trailing, footer, which is not the constructor order.
 */
public final class ConstraintLayoutDialogContent implements Function2 {
    public final Function0 leadingAction;
    public final Function0 trailingAction;
    public final boolean enabled;
    public final Function0 footerAction;
    public final Modifier modifier;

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

        if ((((Number) changed).intValue() & 0x3) == 2 && ((Composer) $composer).getSkipping()) {
            ((Composer) $composer).skipToGroupEnd();
        } else {
            Modifier mModifier = this.modifier;
            // Later modifiers are built on top of tModifier, so the tag comes first in the chain.
            Modifier tModifier = androidx.compose.ui.platform.e0_2.q(mModifier,
                    "EPAPER_DIALOG_CONTENT_VIEW");

            Modifier mm = androidx.compose.foundation.d_2.f(androidx.compose.foundation.layout.b_2.w(tModifier,
                    25, 0f, 2),
                    ColorValues.TRANSPARENT, androidx.compose.ui.graphics.F_2.a_3);

            // Remembered measurer, layout scope and remeasure flag for the ConstraintLayout
            Object rememberedValue3 = E_2.e((Composer) $composer, -270267587, -3687241);
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = E_2.d((Composer) $composer);
            }
            ((Composer) $composer).endReplaceGroup();
            // The same Measurer feeds both the measure policy and the semantics block of the
            // layout call.
            Measurer measurer = (Measurer) rememberedValue3;
            ((Composer) $composer).startReplaceableGroup(-3687241);
            Object rememberedValue10 = ((Composer) $composer).rememberedValue();
            if (rememberedValue10 == Composer.Companion.getEmpty()) {
                rememberedValue10 = E_2.c((Composer) $composer);
            }
            ((Composer) $composer).endReplaceGroup();
            ConstraintLayoutScope scope = (ConstraintLayoutScope) rememberedValue10;
            ((Composer) $composer).startReplaceableGroup(-3687241);
            Object rememberedValue10_enabled = ((Composer) $composer).rememberedValue();
            if (rememberedValue10_enabled == Composer.Companion.getEmpty()) {
                androidx.compose.runtime.P_2 value$iv = SnapshotStateKt.structuralEqualityPolicy();
                // Starts as Boolean.FALSE under P_2.f and is created only on the i_2.a branch.
                // Later passes that get another value from H() do not reset it to false.
                rememberedValue10_enabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, value$iv);
                ((Composer) $composer).updateRememberedValue(rememberedValue10_enabled);
            }
            ((Composer) $composer).endReplaceGroup();
            MutableState enabledState = (MutableState) rememberedValue10_enabled;
            // The first element of the pair is the measure policy given to the layout. The second
            // is measureState, passed into the child lambda together with scope.
            Pair<MeasurePolicy, Function0> pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
                    257,
                    scope,
                    enabledState,
                    measurer, $composer, 0x11C0);
            MeasurePolicy measurePolicy = (MeasurePolicy) pair.a();
            Function0 measureState = (Function0) pair.b();
            // The child lambda uses the same scope instance as the measure policy, so both work on
            // one ConstraintLayoutScope.
            androidx.compose.ui.layout.n_2.a(androidx.compose.ui.semantics.m_2.a(mm,
                    false,
                    new EPaperSubscribeDialogKt$EPaperSubscribeDialogContent$1$invoke$$inlined$ConstraintLayout$1(measurer)),
                    ComposableLambdaKt.composableLambda($composer, -819894182, true, new EPaperSubscribeDialogKt$EPaperSubscribeDialogContent$1$invoke$$inlined$ConstraintLayout$2(scope, measureState, leadingAction, this.enabled, trailingAction, footerAction)),
                    measurePolicy, $composer, 48, 0);
            ((Composer) $composer).endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
