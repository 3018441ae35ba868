/*
 * Emits a dialog card like DialogCardSingleActionContent, but with two actions. After the themed
 * texts column with title and body, the buttons column holds a gradient button wired to
 * onPrimaryClick, followed by a material3 d_2.j control wired to onSecondaryClick. Each callback
 * is wrapped in its own DialogDismissAction, kept in a composer slot and rebuilt only when that
 * callback changes. Theme values come from q.C and q.D on every pass. The five fields are fixed
 * per instance, and only composer and changed differ between invocations.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.g0
import androidx.compose.material3.r0_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.K_2
import components.GradientButtons
import nodes.NodeHelpers
import shape.ShapeFactory
import app.theme.AppThemeProvider

/**
 * topPadding feeds only the title modifier. Both click callbacks are wrapped here and never called
 * directly.
 */
class DialogCardWithActionsContent(
    val topPadding: Float,
    val title: String,
    val body: String,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) : (androidx.compose.foundation.layout.s_2, androidx.compose.runtime.j_2, Int) -> Unit {

    override fun invoke(columnScope: androidx.compose.foundation.layout.s_2, composer: androidx.compose.runtime.j_2, changed: Int) {
        // This follows the same skip rule as DialogCardSingleActionContent: changed and 0x11 equal to 16
        // together with y() leads to L(), and nothing is emitted. 0x11 gives 17 and never skips.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
            (composer as androidx.compose.runtime.n_2).L()
        } else {
            // The card, texts, title, body, buttons and secondary modifiers all start from m_2.a.
            // Only the primary button starts from HorizontalAlignElement.
            val modifier = androidx.compose.ui.m_2.a
            // Outer card column with background and padding
            val cardModifier = g0.t(
                androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.foundation.d_2.f(
                        modifier,
                        (com.uber.rxdogtag.q.C(composer).cardBackground.value as androidx.compose.ui.graphics.x_2).a,
                        F_2.a_3
                    ),
                    com.uber.rxdogtag.q.D(composer).cardPadding
                )
            )
            val arrangement = androidx.compose.foundation.layout.h_2.c
            val alignment = androidx.compose.ui.b_2.m
            // The card and texts columns both use h_2.c with b_2.m and flag 0. The buttons column
            // uses h_2.e, b_2.n and 54.
            val cardPolicy = androidx.compose.foundation.layout.q.a(arrangement, alignment, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.n_2
            // The hash is captured from P before V() and checked against H() afterwards.
            // applyCompositeKeyHash runs when O is true or when they differ.
            val cardHash = composerImpl.P
            val cardLocals = composerImpl.m()
            // The modifier is materialized here but applied last, after the measure policy, locals
            // and hash setters.
            val cardMaterialized = androidx.compose.ui.a_2.d(composer, cardModifier)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            composerImpl.V()
            // When O is true, a node is built through l from nodeConstructor; otherwise e0 runs.
            // The four setters follow in both cases.
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.e0()
            }
            // The order is measure policy, locals, hash, then modifier. The texts and buttons
            // columns repeat it with the same setter values.
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, cardPolicy)
            val setLocals = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.Z(setLocals, composer, cardLocals)
            val setHash = androidx.compose.ui.node.g_2.i
            if (composerImpl.O || composerImpl.H() != cardHash) {
                NodeHelpers.applyCompositeKeyHash(cardHash, composerImpl, cardHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.Z(setModifier, composer, cardMaterialized)

            // Column holding the title and body texts
            val textsModifier = androidx.compose.foundation.layout.b_2.y(
                modifier, 0.0f, 0.0f, 0.0f,
                com.uber.rxdogtag.q.D(composer).textSpacing, 7
            )
            val textsPolicy = androidx.compose.foundation.layout.q.a(arrangement, alignment, composer, 0)
            val textsHash = composerImpl.P
            val textsLocals = composerImpl.m()
            val textsMaterialized = androidx.compose.ui.a_2.d(composer, textsModifier)
            // The texts column reuses the card's nodeConstructor, so the columns differ only in
            // policy, locals, hash and modifier.
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, textsPolicy)
            androidx.compose.runtime.c_2.Z(setLocals, composer, textsLocals)
            if (composerImpl.O || composerImpl.H() != textsHash) {
                NodeHelpers.applyCompositeKeyHash(textsHash, composerImpl, textsHash, setHash)
            }
            androidx.compose.runtime.c_2.Z(setModifier, composer, textsMaterialized)

            // textSpacing is used twice: as the texts column's bottom-side value and, with
            // topPadding, in the title modifier.
            val spacing = com.uber.rxdogtag.q.D(composer).textSpacing
            val titleModifier = g0.d(
                androidx.compose.foundation.layout.b_2.y(modifier, 0.0f, topPadding, 0.0f, spacing, 5),
                1.0f
            )
            val titleTypography = AppThemeProvider.typography(composer)
            // Casting the state's value to x_2 throws ClassCastException if it holds any other
            // type, in the middle of emission.
            val titleColor = (com.uber.rxdogtag.q.C(composer).titleText.value as androidx.compose.ui.graphics.x_2).a
            // The title takes typography .f and the body takes .l. All other style arguments
            // match.
            val titleStyle = androidx.compose.ui.text.F_2.a(
                titleTypography.f, titleColor, 0L, null, null, 0L, 0L, 0, 0L,
                null, null, 16777214
            )
            val titleAlign = androidx.compose.ui.text.style.h_2(3)
            // The title call passes 2 in two positions where the body call passes 0, and the
            // trailing flags differ. Both texts use alignment h_2(3).
            r0_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 2, false, 2, 0,
                null, titleStyle, composer, 0, 3120, 54780
            )

            val bodyModifier = g0.d(modifier, 1.0f)
            val bodyTypography = AppThemeProvider.typography(composer)
            val bodyColor = (com.uber.rxdogtag.q.C(composer).bodyText.value as androidx.compose.ui.graphics.x_2).a
            val bodyStyle = androidx.compose.ui.text.F_2.a(
                bodyTypography.l, bodyColor, 0L, null, null, 0L, 0L, 0, 0L,
                null, null, 16777214
            )
            val bodyAlign = androidx.compose.ui.text.style.h_2(3)
            r0_2.b(
                body, bodyModifier, 0L, 0L, null, null, null, 0L, null, bodyAlign, 0L, 0, false, 0, 0,
                null, bodyStyle, composer, 48, 0, 65020
            )
            // This is one of three q(true) calls, matching the three V() calls. The other two end
            // the method.
            composerImpl.q(true)

            // Column holding the primary and secondary buttons
            val buttonsModifier = androidx.compose.foundation.layout.b_2.w(
                g0.d(modifier, 1.0f),
                com.uber.rxdogtag.q.D(composer).rowPadding, 0.0f, 2
            )
            val buttonsArrangement = androidx.compose.foundation.layout.h_2.e
            val centerAlignment = androidx.compose.ui.b_2.n
            // Flag 54 and the b_2.n alignment are also used by the alignment element on the
            // primary button.
            val buttonsPolicy = androidx.compose.foundation.layout.q.a(buttonsArrangement, centerAlignment, composer, 54)
            val buttonsHash = composerImpl.P
            val buttonsLocals = composerImpl.m()
            val buttonsMaterialized = androidx.compose.ui.a_2.d(composer, buttonsModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, buttonsPolicy)
            androidx.compose.runtime.c_2.Z(setLocals, composer, buttonsLocals)
            if (composerImpl.O || composerImpl.H() != buttonsHash) {
                NodeHelpers.applyCompositeKeyHash(buttonsHash, composerImpl, buttonsHash, setHash)
            }
            androidx.compose.runtime.c_2.Z(setModifier, composer, buttonsMaterialized)

            // buttonShape, brush, buttonColors and buttonModifier go only to the primary
            // gradientButton. The secondary control receives none of them.
            val buttonShape = ShapeFactory.create(50)
            val gradientColors = com.uber.rxdogtag.q.C(composer).buttonGradient()
            val brush = K_2(gradientColors, null, 0L, 9187343241974906880L, 0)
            val buttonColors = androidx.compose.material3.j_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 23)
            val alignElement = HorizontalAlignElement(centerAlignment)
            val verticalPadding = com.uber.rxdogtag.q.D(composer).buttonVerticalPadding
            val buttonModifier = androidx.compose.foundation.layout.b_2.v(
                alignElement,
                com.uber.rxdogtag.q.D(composer).buttonHorizontalPadding,
                verticalPadding
            )
            // The primary button takes dismissLambda, whereas the single-action card passes
            // confirmLambda. The secondary control takes cancelLambda.
            val dismissContent = DialogComposables.dismissLambda
            composerImpl.R(-2126009947)
            val primaryAction = onPrimaryClick
            // f(primaryAction) is evaluated before H() reads the slot. Together, the two results
            // decide whether a new wrapper is built.
            val primaryChanged = composerImpl.f(primaryAction)
            var rememberedPrimary = composerImpl.H()
            // The sentinel is read once and compared against both slot reads, for the primary and
            // for the secondary handler.
            val empty = androidx.compose.runtime.i_2.a
            // DialogDismissAction is rebuilt only when onPrimaryClick changed or the slot is still
            // empty. Its second argument is 1 here and 2 for the secondary button, against 0 in
            // DialogCardSingleActionContent.
            if (primaryChanged || rememberedPrimary === empty) {
                rememberedPrimary = DialogDismissAction(primaryAction, 1)
                composerImpl.b0(rememberedPrimary)
            }
            // The cast expects the stored DialogDismissAction. If the wrapper is not rebuilt, the
            // value H() returned is used.
            @Suppress("UNCHECKED_CAST")
            val primaryHandler = rememberedPrimary as () -> Unit
            // A q(false) follows each handler block, before the control that uses that handler.
            composerImpl.q(false)
            GradientButtons.gradientButton(
                brush, dismissContent, buttonModifier, false, buttonShape, null, primaryHandler, buttonColors,
                null, composer, 48
            )

            // The secondary modifier is g0.d(modifier, 1.0f) alone, without the alignment element
            // or the paddings the primary button gets.
            val secondaryModifier = g0.d(modifier, 1.0f)
            // This block mirrors the primary handler block with its own R key and with
            // onSecondaryClick as the value checked by f.
            composerImpl.R(-2125965377)
            val secondaryAction = onSecondaryClick
            val secondaryChanged = composerImpl.f(secondaryAction)
            var rememberedSecondary = composerImpl.H()
            if (secondaryChanged || rememberedSecondary === empty) {
                rememberedSecondary = DialogDismissAction(secondaryAction, 2)
                composerImpl.b0(rememberedSecondary)
            }
            @Suppress("UNCHECKED_CAST")
            val secondaryHandler = rememberedSecondary as () -> Unit
            composerImpl.q(false)
            // secondaryHandler is the first argument, secondaryModifier the second, and
            // cancelLambda the tenth, followed by two fixed flag values.
            androidx.compose.material3.d_2.j(
                secondaryHandler, secondaryModifier, false, null, null, null, null, null, null,
                DialogComposables.cancelLambda, composer, 805306416, 508
            )
            // These two calls end the method. With the one after the body text, they make three
            // q(true) calls, matching the three V() calls.
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
