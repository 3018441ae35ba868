/*
 * Supplies the content lambdas for several button styles, where each ButtonContent holds a label
 * and a kind, and invoke picks one of five branches by that kind. Every branch casts its three
 * arguments to a scope, a composer and an integer change mask. It then either takes the skip path
 * or builds a text style from the theme colors and passes the label to r0_2.b. Kinds 0 to 3 emit
 * only the label. Any other kind sets up a node of its own through g_2.b and emits an uppercased
 * label followed by an arrow icon inside it.
 */
package app.actions

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material3.D_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.F_2
import androidx.compose.ui.text.font.w_2
import app.functions.ComposableFunction3
import app.callback.CommonHelpers
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.SpacingDimensions
import app.theme.ThemeColors
import app.ui.section.SectionComponents
import app.view.ViewFinder
import java.util.Locale
import sg.com.selsadex.appbt.R

/**
 * invoke matches on kind: 0, 1, 2 and 3 select fixed styles, and every other value, negatives
 * included, falls into the icon branch. text is shown as given for kinds 0, 2 and 3 and uppercased
 * for the rest.
 */
class ButtonContent(val text: String, val kind: Int) : ComposableFunction3 {
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any {
        when (kind) {
            0 -> {
                val buttonScope = scope as e0_2
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                // Kotlin's infix and binds tighter than ==, so this tests (changed and 17) == 16.
                // For example, changed 16 or 48 passes the mask, while 17 or 0 fails it and always
                // draws. Even when the mask passes, y() must also return true before L() is called
                // in place of drawing.
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                } else {
                    // Kind 0 starts from the o member of the button typography and replaces only
                    // the color, which comes from buttonLabelColor in the composer's current
                    // ThemeColors.
                    val typography = AppThemeProvider.buttonTypography(composer)
                    val currentTheme = (composer as n_2).k(AppTheme.localColors) as ThemeColors
                    val cycle = currentTheme.buttonLabelColor.value as x_2
                    val style = F_2.a(typography.o, cycle.a, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214)
                    r0_2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65534,
                    )
                }
                return Unit
            }
            1 -> {
                val gradientButton = scope as androidx.compose.foundation.layout.n_2
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                } else {
                    // Locale.ROOT keeps the uppercasing independent of the device language, so
                    // "listen" always becomes "LISTEN".
                    val upperText = text.uppercase(Locale.ROOT)
                    val baseStyle = app.util5.AppUtils.createCaptionTextStyle(composer)
                    val currentTheme = (composer as n_2).k(AppTheme.localColors) as ThemeColors
                    val cycle = currentTheme.gradientButtonLabelColor.value as x_2
                    // Kind 1 layers gradientButtonLabelColor, weight w_2.p and toSp(22) onto the
                    // style from AppUtils.createCaptionTextStyle.
                    val style = F_2.a(baseStyle, cycle.a, 0L, w_2.p, null, 0L, 0L, 0, SectionComponents.toSp(22), null, null, 16646138)
                    r0_2.b(
                        upperText,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65534,
                    )
                }
                return Unit
            }
            2 -> {
                val buttonScope = scope as e0_2
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                } else {
                    val composerImpl = composer as n_2
                    // This R call is closed by q(false) below, so the font, color and style
                    // lookups of kind 2 sit between the two. Keep the pair intact when steps are
                    // added or removed.
                    composerImpl.R(458590874)
                    val fontFamily = AppThemeProvider.fontFamily
                    val fontSize = SectionComponents.toSp(14)
                    val fontSize2 = SectionComponents.toSp(19)
                    val weight = w_2.o
                    val cycle = (composerImpl.k(AppTheme.localColors) as ThemeColors).filledButtonLabelColor.value as x_2
                    val color = cycle.a
                    // Unlike kinds 0 and 1, kinds 2 and 3 construct F_2 directly from the theme
                    // font family, weight w_2.o and two sizes, instead of copying a typography
                    // style. The sizes are 14 and 19 here, and 12 and 13 in kind 3.
                    val style = F_2(color, fontSize, weight, fontFamily, 0L, 0L, null, 0, fontSize2, 16646104)
                    composerImpl.q(false)
                    r0_2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65534,
                    )
                }
                return Unit
            }
            3 -> {
                val buttonScope = scope as e0_2
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                } else {
                    // Only kind 3 passes a modifier: spacing dimension02 applied through b_2.w,
                    // then a string made from the label. For example, "Save" yields "BUTTON_Save",
                    // so two buttons with equal text get equal strings.
                    val modifier = androidx.compose.ui.platform.e0_2.q(
                        b_2.w(m_2.a, 0.0f, ((composer as n_2).k(AppTheme.localSpacing) as SpacingDimensions).dimension02, 1),
                        "BUTTON_$text"
                    )
                    val fontSize = SectionComponents.toSp(12)
                    val fontSize2 = SectionComponents.toSp(13)
                    val weight = w_2.o
                    val fontFamily = AppThemeProvider.fontFamily
                    val currentTheme = composer.k(AppTheme.localColors) as ThemeColors
                    val cycle = currentTheme.textButtonLabelColor.value as x_2
                    val color = cycle.a
                    val style = F_2(color, fontSize, weight, fontFamily, 0L, 0L, null, 0, fontSize2, 16646104)
                    r0_2.b(
                        text,
                        modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65532,
                    )
                }
                return Unit
            }
            else -> {
                val buttonScope = scope as e0_2
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                } else {
                    // The remaining kinds gather rowPolicy, the current locals, the P value and a
                    // modifier from a_2.d before V() is called.
                    val rowPolicy = c0_2.b(androidx.compose.foundation.layout.h_2.e, androidx.compose.ui.b_2.k, composer, 54)
                    val composerImpl = composer as n_2
                    val density = composerImpl.P
                    val locals = composerImpl.m()
                    val modifier = a_2.d(composer, m_2.a)

                    val constructor = g_2.b
                    composerImpl.V()
                    // O decides between l(constructor) and e0(). Afterwards rowPolicy, locals and
                    // modifier are written through c_2.Z with their g_2 keys, in this order.
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    c_2.Z(g_2.g, composer, rowPolicy)
                    c_2.Z(g_2.f, composer, locals)
                    val setDensity = g_2.i
                    // The P value is rebound only when O is set or H() differs from it, so an
                    // unchanged value is not written again.
                    if (composerImpl.O || composerImpl.H() != density) {
                        CommonHelpers.bindTwoValues(density, composerImpl, density, setDensity)
                    }
                    c_2.Z(g_2.d, composer, modifier)

                    val upperText = text.uppercase(Locale.ROOT)
                    val baseStyle = AppThemeProvider.typography(composer)
                    val currentTheme = composerImpl.k(AppTheme.localColors) as ThemeColors
                    // Label and icon colors both come from primaryMotion, through labelColor() and
                    // iconColor().
                    val cycle = currentTheme.primaryMotion.labelColor()
                    val style = F_2.a(baseStyle.m, cycle, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214)

                    val layoutModifier = b_2.y(m_2.a, 0.0f, 0.0f, 10.0f, 0.0f, 11)
                    if (1.0f > 0.0f) {
                        // The label gets LayoutWeightElement with weight 1.0 and fill false, so it
                        // is sized from the space left over by unweighted siblings such as the
                        // arrow icon.
                        r0_2.b(
                            upperText,
                            layoutModifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)),
                            0L, 0L, null, null, null, 0L, null,
                            androidx.compose.ui.text.style.h_2(3),
                            0L, 0, false, 0, 0, null,
                            style,
                            composer, 0, 0, 65020,
                        )
                        // The arrow drawable is emitted after the label and tinted with
                        // primaryMotion.iconColor() from a fresh ThemeColors lookup.
                        val rDrawable = ViewFinder.loadPainter(R.drawable.arrow_icon_up_right, composer, 0)
                        val currentTheme2 = composerImpl.k(AppTheme.localColors) as ThemeColors
                        val tint = currentTheme2.primaryMotion.iconColor()
                        D_2.a(
                            rDrawable,
                            null,
                            null,
                            tint,
                            composer,
                            48,
                            4,
                        )
                        // q(true) ends what V() began above, after both children. Moving it
                        // earlier would change which calls fall inside.
                        composerImpl.q(true)
                    } else {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                    }
                }
                return Unit
            }
        }
    }
}
