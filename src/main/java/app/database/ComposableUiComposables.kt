// The shared composables of the merged ComposableUi (gradient button and strip, the subscribe
// dialog and prompt, the button container, colour strip, content column, section divider, header
// and labels), moved out of ComposableUi so that the start group does not need them: nothing the
// start reaches calls them; the Compose screens that do (DialogContentInvoker, EPaperDialogWrapper,
// the carousel lambdas, MovieWidgetContent) call them under other names. They wait for the theme
// locals (ThemeLocals, Dimens, AppTypography), their content and restart lambdas and the mapping
// of their shrunk Compose names (the compose tools do it; README).
package app.database

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.q
import androidx.compose.material3.k_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.vector.F_2
import androidx.compose.ui.graphics.vector.i_2
import androidx.compose.ui.graphics.vector.j_2
import androidx.compose.ui.graphics.vector.l_2
import androidx.compose.ui.graphics.vector.m_2
import androidx.compose.ui.graphics.vector.t_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.util.Locale
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.ColumnRestart
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.LabelRestart
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.composescreen.dialog.SubscribeDialogContent
import sg.com.selsadex.composescreen.dialog.SubscribeDialogRestart
import sg.com.selsadex.composescreen.dialog.SubscribePromptContent
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle
import brushes.GradientFactory
import buttons.ColorStripRestart
import buttons.GradientButtonRestart
import common.CommonUtils
import display.DisplayDensity
import drawing.FillDraw
import functions.OneArgFunction
import functions.TwoArgFunction
import functions.ZeroArgFunction
import gradient.ClickAction
import gradient.GradientButtonContainerRestart
import gradient.GradientContent
import labels.ButtonText
import resources.ResourceStrings
import sections.SectionRestart
import shape.CornerShapes
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.ThemeLocals

/**
 * Draws shared Compose pieces: gradient buttons and strips, a subscription dialog and prompt, a
 * content column, a divider and upper-cased text labels. Each function casts the composer to n_2,
 * calls T with its own key and builds a dirty bitmask from changed in which each parameter has a
 * 3-bit slot, taken from the caller's bits or set by a composerImpl.f, g or h comparison. When
 * every compared slot holds its "false" value and composerImpl.y() is true, the body is skipped
 * with L(). Otherwise it emits layout and material calls, most sized and coloured from the Dimens
 * and AppColors read through ThemeLocals. Each function then stores an object built from its
 * arguments in scope.d of the scope that s() returns, when there is one. gradientButton feeds
 * gradientButtonContainer, and gradientStrip and solidStrip both feed colorStrip with defaults
 * bits that choose a brush or a colour.
 */
public abstract class ComposableUiComposables {
    public companion object {
        /**
         * Wraps buttonText in a ButtonText content lambda and passes it to gradientButtonContainer
         * with a two-colour gradient brush, a rounded(32) shape, a padded modifier and onClick.
         * Its parameters run changed, onClick, composer, modifier, text, which is not the
         * container's order.
         */
        @JvmStatic
        public fun gradientButton(
            changed: Int,
            onClick: ZeroArgFunction?,
            composer: androidx.compose.runtime.j_2,
            modifier: p_2?,
            buttonText: String
        ) {
            val composerImpl = composer as n_2
            // Each of the twelve functions here opens with T and a key of its own, and no two of
            // them share a key.
            composerImpl.T(-2048330352)
            // Each parameter owns a 3-bit slot in dirty. A slot becomes 4/32/256 when
            // composerImpl.f or h returns true, and 2/16/128 otherwise. OR-ing in 0x30 fills
            // modifier's slot without any comparison.
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.f(buttonText)) 4 else 2) or changed else changed) or 0x30
            // onClick is compared only when the caller's bits 7-8 are clear. For example, with
            // changed 0 and both f and h false, dirty is 2 or 0x30 or 128 = 0xB2, which masked
            // with 0x93 gives 146, the skip value. If h returns true, dirty is 0x132, the mask
            // gives 0x12, and the body runs.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
            }
            var actualModifier: p_2? = modifier
            // The body is skipped only when both compared slots hold their "false" value (0x93
            // masked == 146) and composerImpl.y() is true.
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val alignment = androidx.compose.ui.b_2.n
                val measurePolicy = q.a(h_2.c, alignment, composerImpl, 48)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, actualModifier)
                val constructor: ZeroArgFunction = androidx.compose.ui.node.g_2.b
                // V() comes first, then l(constructor) when O is true or e0() otherwise. Only
                // after that are the measure policy, local map, key hash and materialized modifier
                // written with c_2.Z, in that order, and q(true) follows the content.
                // contentColumn repeats this sequence.
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setKeyHash: TwoArgFunction = androidx.compose.ui.node.g_2.i
                // The key hash is written on the O branch, or when H() differs from keyHash.
                if (composerImpl.O || composerImpl.H() != keyHash) {
                    CommonUtils.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                val shape = CornerShapes.rounded(32)
                val gradientColors = arrayOfNulls<x_2>(2)
                // The gradient runs between two fully opaque colours, (244, 166, 59) and (245,
                // 116, 10) as RGBA channels 0-255.
                val startColor = androidx.compose.ui.graphics.F_2.d(244, 166, 59, 255)
                gradientColors[0] = x_2(startColor)
                val endColor = androidx.compose.ui.graphics.F_2.d(245, 116, 10, 255)
                gradientColors[1] = x_2(endColor)
                // The array of two x_2 colours goes through t_2.S into GradientFactory.gradientOf,
                // and the resulting brush is the container's first argument.
                val brush = GradientFactory.gradientOf(kotlin.collections.t_2.S(gradientColors))
                val elevation = androidx.compose.material3.j_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 23)
                val dimensLocal = ThemeLocals.localDimens
                // Both paddings come from the same Dimens read through ThemeLocals.localDimens,
                // and b_2.v takes horizontalSpacing before verticalSpacing.
                val verticalSpacing = (composerImpl.k(dimensLocal) as Dimens).verticalSpacing
                val paddedModifier = androidx.compose.foundation.layout.b_2.v(
                    actualModifier,
                    (composerImpl.k(dimensLocal) as Dimens).horizontalSpacing,
                    verticalSpacing
                )
                // The last argument is the container's changed value. 0x36 marks its brush and
                // content slots, so the container does not compare those two. dirty shl 12 masked
                // with 0x380000 moves this call's onClick slot into the container's onClick slot.
                // For example, an onClick slot of 256 becomes 1048576, which makes the container
                // rebuild its stored click wrapper, and 128 becomes 524288, which lets it reuse
                // the stored one.
                gradientButtonContainer(
                    brush,
                    androidx.compose.runtime.internal.b_2.c(404917933, ButtonText(buttonText, 1), composerImpl),
                    paddedModifier,
                    false,
                    shape,
                    null,
                    onClick,
                    elevation,
                    null,
                    composerImpl,
                    ((dirty shl 12) and 0x380000) or 0x36
                )
                composerImpl.q(true)
            }
            // s() is called on the skip path and the drawing path alike. When it returns null,
            // nothing is stored for a later restart.
            val scope = composerImpl.s()
            if (scope != null) {
                // The restart object is built with actualModifier, the value this call actually
                // used.
                scope.d = GradientButtonRestart(buttonText, actualModifier, onClick, changed)
            }
        }

        /**
         * Draws a strip over the theme's surface colour whose fill is a K_2 brush made from the
         * theme's gradientColors, drawn through colorStrip.
         */
        @JvmStatic
        public fun gradientStrip(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(1672751686)
            var actualModifier: p_2? = modifier
            // changed or 6 always sets bit 1, so the test equals 2 exactly when bit 0 of changed
            // is clear. changed 0 gives 6 and 3 = 2, allowing the skip. changed 1 gives 7 and 3 =
            // 3, so the body runs.
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val colorsLocal = ThemeLocals.localColors
                // The modifier chain is built inside out: d_2.f with surfaceColor first, then g0.d
                // with 1.0f, then b_2.y with 20f in its third position.
                val stripModifier = androidx.compose.foundation.layout.b_2.y(
                    androidx.compose.foundation.layout.g0.d(
                        androidx.compose.foundation.d_2.f(
                            actualModifier,
                            (composerImpl.k(colorsLocal) as AppColors).surfaceColor(),
                            androidx.compose.ui.graphics.F_2.a_3
                        ),
                        1.0f
                    ),
                    0.0f, 20f, 0.0f, 0.0f, 13
                )
                @Suppress("UNCHECKED_CAST")
                val gradientColors = (composerImpl.k(colorsLocal) as AppColors).gradientColors.value as List<x_2>
                // The defaults value 10 sets bit 8, so colorStrip replaces color with null and
                // draws with the gradient brush.
                colorStrip(stripModifier, 0.0f, K_2(gradientColors, null, 0L, 9187343241974906880L, 0), null, composerImpl, 0, 10)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The final 13 is this function's variant of the shared SectionRestart;
                // sectionDivider passes 3, solidStrip 14 and sectionHeader 4.
                scope.d = SectionRestart(actualModifier, changed, 13)
            }
        }

        /**
         * Shows SubscribeDialogContent through window b_2.a, with a stored ClickAction around
         * onDismiss as b_2.a's first argument. visible does not decide whether b_2.a is called; it
         * is only handed to SubscribeDialogContent.
         */
        @JvmStatic
        public fun subscriptionDialog(
            visible: Boolean,
            onDismiss: ZeroArgFunction,
            onSubscribeClick: ZeroArgFunction,
            onLoginClick: ZeroArgFunction,
            modifier: p_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1004828491)
            var dirty: Int
            // visible is compared through g, not f or h, and its slot becomes 4 when g returns
            // true and 2 otherwise.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onDismiss)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onSubscribeClick)) 256 else 128)
            }
            // OR-ing in 0x6000 fills modifier's slot, so modifier is never compared here.
            val dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composerImpl.h(onLoginClick)) 2048 else 1024) else dirty) or 0x6000
            val actualModifier: p_2?
            if ((dirty2 and 0x2493) == 9362 && composerImpl.y()) {
                composerImpl.L()
                actualModifier = modifier
            } else {
                val defaultModifier = androidx.compose.ui.m_2.a
                // R(-643539006) and q(false) enclose the H() lookup and the b0 store of the
                // ClickAction.
                composerImpl.R(-643539006)
                // A new ClickAction is stored when onDismiss's slot is 32 (composerImpl.h returned
                // true) or when H() yields i_2.a. Otherwise the stored one is reused.
                val invalid = (dirty2 and 0x70) == 32
                var remembered = composerImpl.H()
                if (invalid || remembered === androidx.compose.runtime.i_2.a) {
                    // ClickAction wraps onDismiss with 21, while gradientButtonContainer builds
                    // the same class around onClick with 0.
                    remembered = ClickAction(onDismiss, 21)
                    composerImpl.b0(remembered)
                }
                val dismissAction = remembered as ZeroArgFunction
                composerImpl.q(false)
                // SubscribeDialogContent receives onSubscribeClick, onLoginClick and onDismiss in
                // that order, then defaultModifier and visible. It is wrapped by internal b_2.c
                // under key 459159074.
                androidx.compose.ui.window.b_2.a(
                    dismissAction,
                    androidx.compose.ui.window.j_2(4, true, true, false),
                    androidx.compose.runtime.internal.b_2.c(
                        459159074,
                        SubscribeDialogContent(onSubscribeClick, onLoginClick, onDismiss, defaultModifier, visible),
                        composerImpl
                    ),
                    composerImpl,
                    432,
                    0
                )
                // actualModifier is defaultModifier on this path and the caller's modifier on the
                // skip path, and the restart object receives whichever was set.
                actualModifier = defaultModifier
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The final 0 selects this call's variant. subscriptionPrompt builds the same
                // class with 1 and with its callbacks in a different order.
                scope.d = SubscribeDialogRestart(visible, onDismiss, onSubscribeClick, onLoginClick, actualModifier, changed, 0)
            }
        }

        /**
         * Draws SubscribePromptContent inside ThemeLocals.appTheme rather than a window, passing
         * the caller's modifier through unchanged. It takes its callbacks in subscribe, login,
         * dismiss order.
         */
        @JvmStatic
        public fun subscriptionPrompt(
            visible: Boolean,
            onSubscribeClick: ZeroArgFunction,
            onLoginClick: ZeroArgFunction,
            onDismiss: ZeroArgFunction,
            modifier: p_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(-850485366)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onSubscribeClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onLoginClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onDismiss)) 2048 else 1024)
            }
            // Here modifier is compared through composerImpl.f, unlike in subscriptionDialog,
            // where its slot is always filled.
            if (((if ((changed and 0x6000) == 0) dirty or (if (composerImpl.f(modifier)) 16384 else 8192) else dirty) and 0x2493) == 9362 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                ThemeLocals.appTheme(
                    false,
                    false,
                    androidx.compose.runtime.internal.b_2.c(
                        1776269683,
                        SubscribePromptContent(onSubscribeClick, onLoginClick, onDismiss, modifier, visible),
                        composerImpl
                    ),
                    composerImpl,
                    384,
                    3
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SubscribeDialogRestart(visible, onSubscribeClick, onLoginClick, onDismiss, modifier, changed, 1)
            }
        }

        /**
         * Calls material3 d_2.b with a stored ClickAction around onClick, a stored interaction
         * source and GradientContent built over brush and the caller's content. It then forwards
         * its own dirty slots to d_2.b, moved into that call's argument order.
         */
        @JvmStatic
        public fun gradientButtonContainer(
            brush: K_2?,
            content: androidx.compose.runtime.internal.a_2?,
            modifier: p_2?,
            enabled: Boolean,
            shape: Y_2?,
            interactionSource: androidx.compose.foundation.interaction.l_2?,
            onClick: ZeroArgFunction?,
            elevation: k_2?,
            border: androidx.compose.foundation.h_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(-1429032347)
            // Slots run in parameter order, three bits each: brush 0xe, content 0x70, modifier
            // 0x380, enabled 0x1c00, shape 0xe000, interactionSource 0x70000, onClick 0x380000,
            // elevation 0x1c00000 and border 0xe000000.
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(brush)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            // The enabled slot (0xc00), the interactionSource slot (0x30000) and the border slot
            // (0x6000000) are filled without comparison.
            val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(modifier)) 256 else 128) else dirty) or 0xc00
            var dirty3 = (if ((changed and 0x6000) == 0) dirty2 or (if (composerImpl.f(shape)) 16384 else 8192) else dirty2) or 0x30000
            if ((0x180000 and changed) == 0) {
                dirty3 = dirty3 or (if (composerImpl.h(onClick)) 1048576 else 524288)
            }
            val dirty4 = (if ((0xc00000 and changed) == 0) dirty3 or (if (composerImpl.f(elevation)) 8388608 else 4194304) else dirty3) or 0x6000000
            var actualEnabled = enabled
            val actualInteraction: androidx.compose.foundation.interaction.l_2?
            val actualBorder: androidx.compose.foundation.h_2?
            if ((0x2492493 and dirty4) == 38347922 && composerImpl.y()) {
                composerImpl.L()
                actualInteraction = interactionSource
                actualBorder = border
            } else {
                composerImpl.N()
                val empty = androidx.compose.runtime.i_2.a
                // When bit 1 of changed is set and composerImpl.x() is false, the caller's
                // interactionSource and border are kept. Otherwise enabled becomes true, border
                // becomes null, and a stored interaction source is used.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.L()
                    actualInteraction = interactionSource
                    actualBorder = border
                } else {
                    composerImpl.R(1644806416)
                    var remembered = composerImpl.H()
                    // The interaction source is created only when H() yields i_2.a. After that,
                    // the stored instance is reused.
                    if (remembered === empty) {
                        remembered = androidx.compose.foundation.interaction.m_2()
                        composerImpl.b0(remembered)
                    }
                    actualInteraction = remembered as androidx.compose.foundation.interaction.l_2
                    composerImpl.q(false)
                    actualEnabled = true
                    actualBorder = null
                }
                composerImpl.r()
                val defaultPadding = androidx.compose.material3.j_2.a
                // colors and padding are built anew on each run of this branch, not stored through
                // H() and b0 like the click wrapper and interaction source.
                val colors = androidx.compose.material3.j_2.a(x_2.i, composerImpl)
                val padding = androidx.compose.foundation.layout.b_2.b(0.0f, 0.0f, 3)
                composerImpl.R(1644813046)
                // The click wrapper is rebuilt only when onClick's slot is 1048576 (composerImpl.h
                // returned true) or nothing is stored yet.
                val invalid = (dirty4 and 0x380000) == 1048576
                var rememberedClick = composerImpl.H()
                if (invalid || rememberedClick === empty) {
                    rememberedClick = ClickAction(onClick, 0)
                    composerImpl.b0(rememberedClick)
                }
                val clickAction = rememberedClick as ZeroArgFunction
                composerImpl.q(false)
                // GradientContent receives brush, 0, the caller's modifier and content. Wrapped
                // under key -619003787, it is d_2.b's content argument.
                val buttonContent = androidx.compose.runtime.internal.b_2.c(
                    -619003787,
                    GradientContent(brush, 0, modifier, content),
                    composerImpl
                )
                // shifted3 moves modifier, enabled and shape from slots 2-4 to slots 1-3, and
                // shifted6 moves elevation and border from slots 7-8 to 5-6. dirty4 shl 9 moves
                // interactionSource from slot 5 to 8. This matches d_2.b's argument order; for
                // example, a shape slot of 16384 becomes 2048. 0x30c00000 fills slots 7 and 9
                // (padding and buttonContent), and slots 0 and 4 (clickAction and colors) stay 0.
                val shifted3 = dirty4 shr 3
                val shifted6 = dirty4 shr 6
                androidx.compose.material3.d_2.b(
                    clickAction, modifier, actualEnabled, shape, colors, elevation, actualBorder, padding,
                    actualInteraction, buttonContent, composerImpl,
                    (shifted3 and 0x1c00) or ((shifted3 and 0x70) or 0x30c00000 or (shifted3 and 0x380)) or
                        (0x70000 and shifted6) or (0x380000 and shifted6) or ((dirty4 shl 9) and 0xe000000),
                    0
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The restart object records actualEnabled and actualBorder, so after the defaults
                // path it holds true and null rather than the caller's values.
                scope.d = GradientButtonContainerRestart(
                    brush, content, modifier, actualEnabled, shape, actualInteraction, onClick, elevation, actualBorder, changed
                )
            }
        }

        /**
         * Sizes modifier with g0.e and hands foundation d_2.b a stored FillDraw holding the brush
         * and colour. The defaults bits decide which of the two is nulled.
         */
        @JvmStatic
        public fun colorStrip(
            modifier: p_2?,
            height: Float,
            brush: s_2?,
            color: x_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1982901442)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Height's slot, 0x30, is filled before any comparison, and no f call is made on
            // height, so it is never compared.
            var dirty2 = dirty or 0x30
            // Bit 4 of defaults means "brush not supplied" and bit 8 means "colour not supplied".
            // For a defaulted parameter, its slot is filled and the value is reset to null before
            // drawing. gradientStrip passes 10 (colour defaulted), and solidStrip passes 6 (brush
            // defaulted).
            val brushDefault = defaults and 4
            var actualBrush: s_2?
            if (brushDefault != 0) {
                // 0x1b0 is 0x30 or 0x180, so this sets both the height bits and the brush bits.
                // Starting from dirty gives the same result as dirty2 or 0x180.
                dirty2 = dirty or 0x1b0
                actualBrush = brush
            } else if ((changed and 0x180) == 0) {
                actualBrush = brush
                dirty2 = dirty2 or (if (composerImpl.f(brush)) 256 else 128)
            } else {
                actualBrush = brush
            }
            val colorDefault = defaults and 8
            var actualColor: x_2?
            if (colorDefault != 0) {
                dirty2 = dirty2 or 0xc00
                actualColor = color
            } else if ((changed and 0xc00) == 0) {
                actualColor = color
                dirty2 = dirty2 or (if (composerImpl.f(color)) 2048 else 1024)
            } else {
                actualColor = color
            }
            var actualHeight = height
            // 1170 is 2 + 16 + 128 + 1024. Worked for gradientStrip with changed 0 and f false: 2
            // or 0x30 gives 0x32, the brush comparison adds 128 to make 0xB2, and the defaulted
            // colour adds 0xc00 to make 0xCB2. Masked with 0x493 that is 0x492, 1170, so the skip
            // is possible.
            if ((dirty2 and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.L()
            } else {
                // The height argument is ignored here. The strip always uses 1f.
                actualHeight = 1f
                if (brushDefault != 0) {
                    actualBrush = null
                }
                if (colorDefault != 0) {
                    actualColor = null
                }
                val sizedModifier = androidx.compose.foundation.layout.g0.e(modifier, actualHeight)
                composerImpl.R(1162834649)
                // The draw lambda is rebuilt when the brush slot is 256 or the colour slot is
                // 2048, or when nothing is stored yet.
                val invalid = (if ((dirty2 and 0x380) == 256) 1 else 0) or (if ((dirty2 and 0x1c00) != 2048) 0 else 1)
                var remembered = composerImpl.H()
                if (invalid != 0 || remembered === androidx.compose.runtime.i_2.a) {
                    remembered = FillDraw(1, actualBrush, actualColor)
                    composerImpl.b0(remembered)
                }
                val onDraw = remembered as OneArgFunction
                composerImpl.q(false)
                androidx.compose.foundation.d_2.b(sizedModifier, onDraw, composerImpl, 0)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The restart object gets actualHeight, the possibly nulled brush and colour, and
                // the defaults bits unchanged.
                scope.d = ColorStripRestart(modifier, actualHeight, actualBrush, actualColor, changed, defaults)
            }
        }

        /**
         * Passes the caller's modifier and a measure policy from q.a with h_2.c and b_2.m through
         * the same node sequence as gradientButton, then invokes content between that sequence and
         * q(true).
         */
        @JvmStatic
        public fun contentColumn(
            modifier: p_2?,
            content: androidx.compose.runtime.internal.a_2,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(810696529)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            // 0x13 keeps bits 0, 1 and 4, and 18 is 2 + 16: modifier and content both at their
            // "false" values.
            if ((dirty and 0x13) == 18 && composerImpl.y()) {
                composerImpl.L()
            } else {
                val measurePolicy = q.a(h_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, modifier)
                val constructor: ZeroArgFunction = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setKeyHash: TwoArgFunction = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.H() != keyHash) {
                    CommonUtils.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                // Shifting right by 3 and masking with 0xe moves content's slot from bits 4-6 down
                // to the first slot, which becomes content's own changed value.
                content.invoke(composerImpl, (dirty shr 3) and 0xe)
                composerImpl.q(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = ColumnRestart(modifier, content, changed, 0)
            }
        }

        /**
         * Draws material3 d_2.g with the theme's dividerThickness and dividerColor. Its modifier
         * is m_2.a passed through g0.d with 1.0f and then b_2.y with sectionPadding in the second
         * and fourth positions.
         */
        @JvmStatic
        public fun sectionDivider(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(289813114)
            var actualModifier: p_2? = modifier
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val filledModifier = androidx.compose.foundation.layout.g0.d(actualModifier, 1.0f)
                val dimensLocal = ThemeLocals.localDimens
                androidx.compose.material3.d_2.g(
                    androidx.compose.foundation.layout.b_2.y(
                        filledModifier,
                        (composerImpl.k(dimensLocal) as Dimens).sectionPadding,
                        0.0f,
                        (composerImpl.k(dimensLocal) as Dimens).sectionPadding,
                        0.0f,
                        10
                    ),
                    (composerImpl.k(dimensLocal) as Dimens).dividerThickness,
                    (composerImpl.k(ThemeLocals.localColors) as AppColors).dividerColor(),
                    composerImpl,
                    0,
                    0
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(actualModifier, changed, 3)
            }
        }

        /**
         * Builds a strip modifier like gradientStrip's, but pads it with b_2.v(20f, 8f), then
         * hands colorStrip the banner colour with defaults 6.
         */
        @JvmStatic
        public fun solidStrip(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-803797412)
            var actualModifier: p_2? = modifier
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val colorsLocal = ThemeLocals.localColors
                val stripModifier = androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.foundation.layout.g0.d(
                        androidx.compose.foundation.d_2.f(
                            actualModifier,
                            (composerImpl.k(colorsLocal) as AppColors).surfaceColor(),
                            androidx.compose.ui.graphics.F_2.a_3
                        ),
                        1.0f
                    ),
                    20f,
                    8f
                )
                // bannerColor.value is cast to x_2, and its a field is wrapped again in a new x_2
                // to become colorStrip's color argument.
                val bannerColor = ((composerImpl.k(colorsLocal) as AppColors).bannerColor.value as x_2).a
                // The defaults value 6 sets bit 4, so colorStrip replaces the brush with null and
                // fills with bannerColor.
                colorStrip(stripModifier, 0.0f, null, x_2(bannerColor), composerImpl, 0, 6)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(actualModifier, changed, 14)
            }
        }

        /**
         * Writes an upper-cased title from string resource 2132083118 in the heading font with
         * headerTextColor. Only modifier is compared, inline in the if.
         */
        @JvmStatic
        public fun sectionHeader(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-133867403)
            // Mask 3 keeps the low bits of modifier's slot. f returning false gives 2 and allows
            // the skip; true gives 4, which masks to 0, so the body runs.
            if (((if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                val paddedModifier = androidx.compose.foundation.layout.b_2.y(
                    modifier, 0.0f, 0.0f, (composerImpl.k(ThemeLocals.localDimens) as Dimens).contentPadding, 0.0f, 11
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                // The same textStyle construction, from typography.k, headingFont and 16777183,
                // recurs in nameLabel and typeLabel, so a change to the header style has to be
                // made in all three.
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).headerTextColor.value as x_2).a
                // Locale.ROOT makes the upper-casing independent of the device language. Without
                // it, for example, Turkish would turn 'i' into a dotted capital.
                val title = ResourceStrings.getString(composerImpl, 2132083118).uppercase(Locale.ROOT)
                r0_2.b(
                    title, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(modifier, changed, 4)
            }
        }

        /**
         * Draws name upper-cased in the heading font, padded on all four sides from Dimens. Unlike
         * sectionHeader and typeLabel, it uses titleTextColor.
         */
        @JvmStatic
        public fun nameLabel(name: String, modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-1573394282)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(name)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // 0x13 keeps bits 0, 1 and 4, so the test is 18 only when name's slot is 2 and
            // modifier's is 16. For example, changed 0 with both f calls false gives 0x12.
            if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.f(modifier)) 32 else 16) else dirty) and 0x13) == 18 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                val dimensLocal = ThemeLocals.localDimens
                // The top and bottom padding are both sectionPadding, and the start and end
                // padding are both contentPadding.
                val topPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val bottomPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val paddedModifier = androidx.compose.foundation.layout.b_2.x(
                    modifier,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    topPadding,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    bottomPadding
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).titleTextColor.value as x_2).a
                // Only the displayed text is upper-cased; LabelRestart still receives the original
                // name.
                val upperName = name.uppercase(Locale.ROOT)
                r0_2.b(
                    upperName, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = LabelRestart(name, modifier, changed, 1)
            }
        }

        /**
         * Draws type upper-cased with headerTextColor, on m_2.a padded by contentPadding and
         * sectionPadding and ending in 0.0f.
         */
        @JvmStatic
        public fun typeLabel(type: String, modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-990831163)
            val actualModifier: p_2?
            if ((((if ((changed and 6) == 0) (if (composerImpl.f(type)) 4 else 2) or changed else changed) or 0x30) and 0x13) == 18 &&
                composerImpl.y()
            ) {
                composerImpl.L()
                actualModifier = modifier
            } else {
                val defaultModifier = androidx.compose.ui.m_2.a
                val filledModifier = androidx.compose.foundation.layout.g0.d(defaultModifier, 1.0f)
                val dimensLocal = ThemeLocals.localDimens
                val topPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val paddedModifier = androidx.compose.foundation.layout.b_2.y(
                    filledModifier,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    topPadding,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    0.0f,
                    8
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).headerTextColor.value as x_2).a
                val upperType = type.uppercase(Locale.ROOT)
                r0_2.b(
                    upperType, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
                // actualModifier becomes defaultModifier on this path and stays the caller's
                // modifier on the skip path.
                actualModifier = defaultModifier
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // LabelRestart receives the original type string and variant 0, while nameLabel
                // passes its name with 1.
                scope.d = LabelRestart(type, actualModifier, changed, 0)
            }
        }
    }
}
