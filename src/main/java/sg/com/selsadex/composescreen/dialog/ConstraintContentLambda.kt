package sg.com.selsadex.composescreen.dialog

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.q
import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.platform.e0_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.database.ComposableUi
import sg.com.selsadex.appbt.utils.dialog.DialogDismissAction
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.SpacingDimensions
import app.theme.ThemeColors

/**
 * Builds the dialog body in three constrained parts: a top spacer (component1), a column of text
 * and buttons below it (component3), and an image (component2) placed over the column.
 */
@Suppress("UNCHECKED_CAST")
class ConstraintContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
    private val onSubscribeClick: () -> Any?,
    private val isRegisteredUser: Boolean,
    private val onLoginClick: () -> Any?,
    private val onDismiss: () -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * p1 must be the composer and p2 the changed flags as a Number, otherwise the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as j_2
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((p2 as Number).toInt() and 0xb xor 2) == 0 && (composer as n_2).y()) {
            composer.L()
        } else {
            // Read the helpers hash before reset so the check after composing can tell whether
            // this pass changed the constraint helpers.
            val helpersHashCode = scope.helpersHashCode
            // Reset must run before createRefs so the references are handed out again in the same
            // order on every pass.
            scope.reset()
            val composerImpl = composer as n_2
            // This group is closed by the q(false) after the image; every R(...) below must be
            // matched by exactly one q(false) in the same branch.
            composerImpl.R(441152470)
            val createRefs = scope.createRefs()
            // component1 is the spacer, component2 the image and component3 the column.
            val component1 = createRefs.component1()
            val component2 = createRefs.component2()
            val component3 = createRefs.component3()
            val modifier = m_2.a
            val rectangleShape = F_2.a_3
            val spacerModifier =
                g0.e(g0.d(androidx.compose.foundation.d_2.f(modifier, x_2.i, rectangleShape), 1.0f), 65f)
            composerImpl.R(291329408)
            // ParentConstraints is a stateless object with no keys, so it is stored the first time
            // the slot is empty and then reused on every pass.
            var rememberedValue = composerImpl.H()
            if (rememberedValue === androidx.compose.runtime.i_2.a) {
                rememberedValue = ParentConstraints
                composerImpl.b0(rememberedValue)
            }

            composerImpl.q(false)
            androidx.compose.foundation.layout.l_2.a(
                scope.constrainAs(spacerModifier, component1, rememberedValue as (ConstrainScope) -> Unit),
                composerImpl,
                0
            )
            val borderedModifier = g0.d(
                androidx.compose.foundation.d_2.f(
                    androidx.compose.ui.draw.f_2.b(modifier, p.e_2.b(10)),
                    ((composerImpl.k(AppTheme.LocalColors) as ThemeColors).themeStyleH1.value as x_2).a,
                    rectangleShape
                ), 1.0f
            )
            composerImpl.R(291343648)
            // Keyed on component1, so a new BelowReferenceConstraints is built only when that
            // reference changes or the slot is empty.
            val changed = composerImpl.f(component1)
            var rememberedValue2 = composerImpl.H()
            if (changed || rememberedValue2 === androidx.compose.runtime.i_2.a) {
                rememberedValue2 = BelowReferenceConstraints(component1)
                composerImpl.b0(rememberedValue2)
            }

            composerImpl.q(false)
            // The column sits below the spacer and is also tied to the parent bottom.
            val constrainedModifier =
                scope.constrainAs(borderedModifier, component3, rememberedValue2 as (ConstrainScope) -> Unit)
            val boxMeasurePolicy =
                androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.a, false)
            // The key hash, locals and modifier are read before V() and applied to the node
            // afterwards, in this order.
            val compositeKeyHash = composerImpl.P
            val currentCompositionLocalMap = composerImpl.m()
            val modifiedContent = androidx.compose.ui.a_2.d(composerImpl, constrainedModifier)
            val constructor = androidx.compose.ui.node.g_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }

            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composerImpl, boxMeasurePolicy)
            val setCompositionLocalMap = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.Z(setCompositionLocalMap, composerImpl, currentCompositionLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is written only under this condition, not on every pass.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                B2.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }

            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.Z(setModifier, composerImpl, modifiedContent)
            // The 165 offset plus the 65 of the spacer totals 230, the same as the image's second
            // size value of 230.
            val columnModifier = androidx.compose.foundation.layout.b_2.y(modifier, 0.0f, 165.0f, 0.0f, 30.0f, 5)
            val columnMeasurePolicy =
                q.a(androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
            val compositeKeyHash2 = composerImpl.P
            val currentCompositionLocalMap2 = composerImpl.m()
            val modifiedContent2 = androidx.compose.ui.a_2.d(composerImpl, columnModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }

            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composerImpl, columnMeasurePolicy)
            androidx.compose.runtime.c_2.Z(setCompositionLocalMap, composerImpl, currentCompositionLocalMap2)
            if (composerImpl.O || composerImpl.H() != compositeKeyHash2) {
                B2.d_2.B(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash)
            }

            androidx.compose.runtime.c_2.Z(setModifier, composerImpl, modifiedContent2)
            val stringResource = x1.a_2.E(composerImpl, 2132083597)
            val typography = AppThemeProvider.typography(composerImpl)
            val titleColor =
                ((composerImpl.k(AppTheme.LocalColors) as ThemeColors).themeStyleG1.value as x_2).a
            val textStyle = androidx.compose.ui.text.F_2.a(
                typography.f, titleColor, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214
            )
            // Test tags on the title, description and image are fixed strings, so renaming them
            // changes what UI tests must match.
            val modifiedAlignedModifier = e0_2.q(modifier, "EPAPER_DIALOG_TITLE")
            r0_2.b(stringResource,
                androidx.compose.foundation.layout.b_2.w(modifiedAlignedModifier, 15.0f, 0.0f, 2),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composerImpl,
                48,
                0,
                65020
            )
            val stringResource2 = x1.a_2.E(composerImpl, 2132083596)
            val textStyle2 = AppThemeProvider.typography(composerImpl).l
            val modifiedDetailsModifier = g0.d(
                e0_2.q(
                    modifier,
                    "EPAPER_DIALOG_DESCRIPTION"
                ),
                1.0f
            )
            r0_2.b(stringResource2,
                androidx.compose.foundation.layout.b_2.u(modifiedDetailsModifier, 15.0f),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.h_2(3),
                0L,
                2,
                false,
                2,
                0,
                null,
                textStyle2,
                composerImpl,
                48,
                3120,
                54780
            )
            val buttonShape = p.e_2.b(50)
            val themeListH0 = (composerImpl.k(AppTheme.LocalColors) as ThemeColors).getThemeListH0()
            val buttonBrush =
                K_2(themeListH0, null, 0L, 9187343241974906880L, 0)
            val buttonColors =
                androidx.compose.material3.j_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 23)
            // The button's test tag is "BUTTON_" followed by the same string resource that
            // GradientButtonContent.primary shows as its label.
            val subscribeTestTag =
                com.google.android.gms.internal.play_billing.a_2.e(
                    "BUTTON_", x1.a_2.E(composerImpl, 2132083598), modifier
                )
            val modifiedCenterButtonModifier = subscribeTestTag.then(
                HorizontalAlignElement(
                    androidx.compose.ui.b_2.n
                )
            )
            val verticalPadding = (composerImpl.k(AppTheme.LocalDimensions) as SpacingDimensions).dimension01
            val buttonPadding = androidx.compose.foundation.layout.b_2.v(
                modifiedCenterButtonModifier,
                (composerImpl.k(AppTheme.LocalDimensions) as SpacingDimensions).dimension03,
                verticalPadding
            )
            // The subscribe button is always shown; only the text link below it depends on
            // isRegisteredUser.
            ComposableUi.gradientButton(
                buttonBrush,
                DialogButtonContents.subscribeButtonContent,
                buttonPadding,
                false,
                buttonShape,
                null,
                onSubscribeClick,
                buttonColors,
                null,
                composerImpl,
                48
            )
            // Users who are not registered get a login link and registered users get a dismiss
            // link, each under its own group key so the two branches never share slots.
            if (!isRegisteredUser) {
                composerImpl.R(412246046)
                val stringResource3 = x1.a_2.E(composerImpl, 2132083710)
                val textStyle3 = AppThemeProvider.typography(composerImpl).o
                // The tag suffix is read from the same resource as the link text, so the tag
                // changes whenever the text changes.
                val clickableLoginModifier = androidx.compose.foundation.layout.b_2.y(
                    g0.v(
                        e0_2.q(
                            modifier,
                            "CLICKABLE_TEXT_" + x1.a_2.E(
                                composerImpl,
                                2132083710
                            )
                        )
                    ).then(
                        HorizontalAlignElement(
                            androidx.compose.ui.b_2.n
                        )
                    ),
                    15.0f,
                    15.0f,
                    15.0f,
                    0.0f,
                    8
                )
                composerImpl.R(567505736)
                // Keyed on onLoginClick, so a new callback instance rebuilds the
                // DialogDismissAction; an unchanged one reuses the stored action.
                val invalid = composerImpl.f(onLoginClick)
                var rememberedValue3 = composerImpl.H()
                if (invalid || rememberedValue3 === androidx.compose.runtime.i_2.a) {
                    rememberedValue3 = DialogDismissAction(onLoginClick, 6)
                    composerImpl.b0(rememberedValue3)
                }

                composerImpl.q(false)
                r0_2.b(stringResource3,
                    androidx.compose.foundation.d_2.k(
                        clickableLoginModifier, false, null, rememberedValue3 as () -> Any?, 7
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle3,
                    composerImpl,
                    0,
                    0,
                    65532
                )
                composerImpl.q(false)
            } else {
                composerImpl.R(412900301)
                val stringResource4 = x1.a_2.E(composerImpl, 2132083706)
                val textStyle4 = AppThemeProvider.typography(composerImpl).o
                val clickableDismissModifier = androidx.compose.foundation.layout.b_2.y(
                    g0.v(
                        e0_2.q(
                            modifier,
                            "CLICKABLE_TEXT_" + x1.a_2.E(
                                composerImpl,
                                2132083706
                            )
                        )
                    ).then(
                        HorizontalAlignElement(
                            androidx.compose.ui.b_2.n
                        )
                    ),
                    15.0f,
                    15.0f,
                    15.0f,
                    0.0f,
                    8
                )
                composerImpl.R(567526469)
                // Keyed on onDismiss in the same way as the login action.
                val invalid2 = composerImpl.f(onDismiss)
                var rememberedValue4 = composerImpl.H()
                if (invalid2 || rememberedValue4 === androidx.compose.runtime.i_2.a) {
                    rememberedValue4 = DialogDismissAction(onDismiss, 7)
                    composerImpl.b0(rememberedValue4)
                }

                composerImpl.q(false)
                r0_2.b(stringResource4,
                    androidx.compose.foundation.d_2.k(
                        clickableDismissModifier, false, null, rememberedValue4 as () -> Any?, 7
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle4,
                    composerImpl,
                    0,
                    0,
                    65532
                )
                composerImpl.q(false)
            }

            // These two calls close the column node and then the box node, the reverse of the
            // order in which the two V() calls opened them.
            composerImpl.q(true)
            composerImpl.q(true)
            val imageViewModifier = e0_2.q(modifier, "IMAGE_VIEW")
            // Keyed on component3, so the image's constraints follow the column reference.
            composerImpl.R(291474848)
            val changed2 = composerImpl.f(component3)
            var rememberedValue5 = composerImpl.H()
            if (changed2 || rememberedValue5 === androidx.compose.runtime.i_2.a) {
                rememberedValue5 = ReferenceStartEndConstraints(component3)
                composerImpl.b0(rememberedValue5)
            }

            composerImpl.q(false)
            // The image shares the column's start and end, so it is centered over the column,
            // while its top is pinned to the parent.
            val elementModifier = g0.m(scope.constrainAs(imageViewModifier,
                component2,
                rememberedValue5 as (ConstrainScope) -> Unit
            ), 150.0f, 230.0f)
            androidx.compose.foundation.d_2.c(q3.a_2.A(2131231808, composerImpl, 0),
                x1.a_2.E(composerImpl, 2132083131),
                elementModifier,
                null,
                null,
                0.0f,
                null,
                composerImpl,
                0,
                120
            )
            composerImpl.q(false)
            // onHelpersChanged runs only when this pass changed the helpers hash, and it is never
            // reached when the body is skipped.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }

        }

        return Unit
    }
}
