package sg.com.selsadex.composescreen.dialog;

import H5.p_2;

import androidx.compose.runtime.P_2;
import androidx.compose.runtime.X_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.F_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.platform.E_2;
import androidx.compose.ui.platform.e0_2;
import androidx.compose.ui.semantics.m_2;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import kotlin.Pair;

import app.coroutine.q;

/**
 * Builds the dialog body inside a ConstraintLayout. The child lambda receives the actions as
 * leading, enabled, trailing, footer, which is not the constructor order.
 */
public final class ConstraintLayoutDialogContent implements p_2 {
    public final H5.a_2 leadingAction;
    public final H5.a_2 trailingAction;
    public final boolean enabled;
    public final H5.a_2 footerAction;
    public final androidx.compose.ui.p_2 modifier;

    public ConstraintLayoutDialogContent(H5.a_2 leadingAction,
                                         H5.a_2 trailingAction,
                                         H5.a_2 footerAction,
                                         androidx.compose.ui.p_2 modifier,
                                         boolean enabled) {
        this.modifier = modifier;
        this.leadingAction = leadingAction;
        this.enabled = enabled;
        this.trailingAction = trailingAction;
        this.footerAction = footerAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        j_2 $composer = (j_2) composer;

        if ((((Number) changed).intValue() & 0x3) == 2 && ((n_2) $composer).y()) {
            ((n_2) $composer).L();
        } else {
            androidx.compose.ui.p_2 mModifier = this.modifier;
            // Later modifiers are built on top of tModifier, so the tag comes first in the chain.
            androidx.compose.ui.p_2 tModifier = e0_2.q(mModifier,
                    "EPAPER_DIALOG_CONTENT_VIEW");

            androidx.compose.ui.p_2 mm = androidx.compose.foundation.d_2.f(androidx.compose.foundation.layout.b_2.w(tModifier,
                    25, 0f, 2),
                    x_2.i, F_2.a_3);

            // Remembered measurer, layout scope and remeasure flag for the ConstraintLayout
            Object rememberedValue3 = E_2.e((n_2) $composer, -270267587, -3687241);
            if (rememberedValue3 == i_2.a) {
                rememberedValue3 = E_2.d((n_2) $composer);
            }
            ((n_2) $composer).q(false);
            // The same Measurer feeds both the measure policy and the semantics block of the
            // layout call.
            Measurer measurer = (Measurer) rememberedValue3;
            ((n_2) $composer).S(-3687241);
            Object rememberedValue10 = ((n_2) $composer).H();
            if (rememberedValue10 == i_2.a) {
                rememberedValue10 = E_2.c((n_2) $composer);
            }
            ((n_2) $composer).q(false);
            ConstraintLayoutScope scope = (ConstraintLayoutScope) rememberedValue10;
            ((n_2) $composer).S(-3687241);
            Object rememberedValue10_enabled = ((n_2) $composer).H();
            if (rememberedValue10_enabled == i_2.a) {
                P_2 value$iv = P_2.f;
                // Starts as Boolean.FALSE under P_2.f and is created only on the i_2.a branch.
                // Later passes that get another value from H() do not reset it to false.
                rememberedValue10_enabled = androidx.compose.runtime.c_2.P(Boolean.FALSE, value$iv);
                ((n_2) $composer).b0(rememberedValue10_enabled);
            }
            ((n_2) $composer).q(false);
            X_2 enabledState = (X_2) rememberedValue10_enabled;
            // The first element of the pair is the measure policy given to the layout. The second
            // is measureState, passed into the child lambda together with scope.
            Pair<androidx.compose.ui.layout.E_2, H5.a_2> pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
                    257,
                    scope,
                    enabledState,
                    measurer, $composer, 0x11C0);
            androidx.compose.ui.layout.E_2 measurePolicy = (androidx.compose.ui.layout.E_2) pair.a();
            H5.a_2 measureState = (H5.a_2) pair.b();
            // The child lambda uses the same scope instance as the measure policy, so both work on
            // one ConstraintLayoutScope.
            androidx.compose.ui.layout.n_2.a(m_2.a(mm,
                    false,
                    new EPaperSubscribeDialogKt$EPaperSubscribeDialogContent$1$invoke$$inlined$ConstraintLayout$1(measurer)),
                    androidx.compose.runtime.internal.b_2.b($composer, -819894182,
                            new EPaperSubscribeDialogKt$EPaperSubscribeDialogContent$1$invoke$$inlined$ConstraintLayout$2(scope, measureState, leadingAction, this.enabled, trailingAction, footerAction)),
                    measurePolicy, $composer, 48, 0);
            ((n_2) $composer).q(false);
        }
        return q.a;
    }
}
