/*
 * Emits a dialog card's contents for a column scope. The outer card column has a themed background
 * and padding. It holds a texts column with the title above the body, followed by a buttons column
 * with one gradient button whose handler wraps onClick in a DialogDismissAction. Colors and the
 * gradient come from q.C(composer), spacings and paddings come from q.D(composer), and text styles
 * come from AppThemeProvider.typography, all read on every pass. The class is itself a
 * three-argument function, so its four fields are fixed per instance and only the composer and the
 * changed flags vary between calls.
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
 * topPadding reaches only the title's modifier. title and body are passed unchanged as the first
 * argument of the two r0_2.b calls. onClick is never called here; it is only wrapped.
 */
class DialogCardSingleActionContent(
    val topPadding: Float,
    val title: String,
    val body: String,
    val onClick: () -> Unit,
) : (androidx.compose.foundation.layout.s_2, androidx.compose.runtime.j_2, Int) -> Unit {

    override fun invoke(columnScope: androidx.compose.foundation.layout.s_2, composer: androidx.compose.runtime.j_2, changed: Int) {
        // Example: changed = 0x12 gives 0x12 and 0x11 = 0x10 = 16, so the y() check decides.
        // changed = 0x01 gives 1, which never matches, so the else branch always runs.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
            (composer as androidx.compose.runtime.n_2).L()
        } else {
            // Every modifier chain below starts from this base value, except the button's, which
            // starts from a HorizontalAlignElement.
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
            // The card and texts columns share arrangement h_2.c and alignment b_2.m with flag 0.
            // The buttons column later uses h_2.e, b_2.n and 54.
            val cardPolicy = androidx.compose.foundation.layout.q.a(arrangement, alignment, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.n_2
            // The hash is taken from P before V() and compared with H() after the node branch.
            // applyCompositeKeyHash runs when O is true or when the two values differ.
            val cardHash = composerImpl.P
            val cardLocals = composerImpl.m()
            // The materialized modifier is computed before V() but is applied only by the last
            // setter, after the policy, locals and hash.
            val cardMaterialized = androidx.compose.ui.a_2.d(composer, cardModifier)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            composerImpl.V()
            // When O is true, l is called with nodeConstructor; otherwise e0 is called. The same
            // setters run in both cases.
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.e0()
            }
            // The setters run in a fixed order: measure policy, locals, hash, then modifier. The
            // texts and buttons columns repeat that exact order with their own values.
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
            // The texts and buttons columns reuse the card's nodeConstructor and setter values, so
            // only the policy, locals, hash and modifier differ between the three columns.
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

            // textSpacing is used twice: as the bottom-side value of the texts column's modifier
            // and, together with topPadding, in the title's modifier, each time with different
            // trailing flags.
            val spacing = com.uber.rxdogtag.q.D(composer).textSpacing
            // topPadding is the second value passed to b_2.y, and g0.d with 1.0f wraps the result.
            // The body uses g0.d with 1.0f on the bare base.
            val titleModifier = g0.d(
                androidx.compose.foundation.layout.b_2.y(modifier, 0.0f, topPadding, 0.0f, spacing, 5),
                1.0f
            )
            val titleTypography = AppThemeProvider.typography(composer)
            // The state's value is cast to x_2 before .a is read, so any other type throws
            // ClassCastException while the card is being emitted.
            val titleColor = (com.uber.rxdogtag.q.C(composer).titleText.value as androidx.compose.ui.graphics.x_2).a
            // The title and body styles differ only in the typography field (.f here, .l for the
            // body) and the color. Every other argument is the same.
            val titleStyle = androidx.compose.ui.text.F_2.a(
                titleTypography.f, titleColor, 0L, null, null, 0L, 0L, 0, 0L,
                null, null, 16777214
            )
            val titleAlign = androidx.compose.ui.text.style.h_2(3)
            // Both texts use h_2(3). The title call passes 2 in two positions where the body call
            // passes 0, and the trailing flags also differ.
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
            composerImpl.q(true)

            // Column holding the button
            val buttonsModifier = androidx.compose.foundation.layout.b_2.w(
                g0.d(modifier, 1.0f),
                com.uber.rxdogtag.q.D(composer).rowPadding, 0.0f, 2
            )
            val buttonsArrangement = androidx.compose.foundation.layout.h_2.e
            val centerAlignment = androidx.compose.ui.b_2.n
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

            val buttonShape = ShapeFactory.create(50)
            val gradientColors = com.uber.rxdogtag.q.C(composer).buttonGradient()
            // The brush is built from the gradient list read on this pass. The other K_2 arguments
            // are constants.
            val brush = K_2(gradientColors, null, 0L, 9187343241974906880L, 0)
            val buttonColors = androidx.compose.material3.j_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 23)
            // The alignment element uses b_2.n, the same value as the buttons column policy. The
            // horizontal and vertical paddings from q.D are then added to it.
            val alignElement = HorizontalAlignElement(centerAlignment)
            val verticalPadding = com.uber.rxdogtag.q.D(composer).buttonVerticalPadding
            val buttonModifier = androidx.compose.foundation.layout.b_2.v(
                alignElement,
                com.uber.rxdogtag.q.D(composer).buttonHorizontalPadding,
                verticalPadding
            )
            // confirmContent is a shared value from DialogComposables and is the same for every
            // instance.
            val confirmContent = DialogComposables.confirmLambda
            composerImpl.R(-1949285418)
            val action = onClick
            // f(action) is evaluated first, then H() is read. A new DialogDismissAction(action, 0)
            // is stored through b0 only if f reports true or H() returns the sentinel i_2.a.
            // Otherwise the value returned by H() becomes the handler.
            val actionChanged = composerImpl.f(action)
            var remembered = composerImpl.H()
            if (actionChanged || remembered === androidx.compose.runtime.i_2.a) {
                remembered = DialogDismissAction(action, 0)
                composerImpl.b0(remembered)
            }
            // The unchecked cast assumes the slot holds the stored DialogDismissAction. The result
            // is passed as gradientButton's seventh argument.
            @Suppress("UNCHECKED_CAST")
            val clickHandler = remembered as () -> Unit
            // R and q(false) bracket the handler's read-and-store, and gradientButton is called
            // only after both.
            composerImpl.q(false)
            GradientButtons.gradientButton(
                brush, confirmContent, buttonModifier, false, buttonShape, null, clickHandler, buttonColors,
                null, composer, 48
            )
            // These two calls end the method. With the one after the body text, they make three
            // q(true) calls against the three V() calls above.
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
