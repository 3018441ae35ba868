/*
 * Supplies four composable button labels through one three-argument function object. Each of the
 * four shared instances in the companion fixes an index, and invoke branches on that index. Every
 * branch reads the Composer from the second argument and an Int flag word from the third. It then
 * either calls L() or resolves a string resource and passes the text and a style to r0_2.b, and it
 * returns Unit.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.material3.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.F_2
import androidx.compose.ui.unit.sp
import res.StringResources
import styles.TextStyles
import theme.AppColors
import theme.AppSpacing
import app.theme.AppTheme
import app.theme.AppThemeProvider

/**
 * Label content for gradient and text buttons; [index] selects which label is drawn.
 */
class ButtonLabelContent(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Indexes 0 to 3 map to the when branches below. Any other index falls into the else branch
     * and renders the same label as boldButtonLabel.
     */
    companion object {
        val gradientButtonLabel = ButtonLabelContent(0)
        val gradientButtonLabelColored = ButtonLabelContent(1)
        val textButtonLabel = ButtonLabelContent(2)
        val boldButtonLabel = ButtonLabelContent(3)
    }

    /**
     * p1 is never read. p2 must be a Composer and p3 a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The L() path is taken only when the flags masked with 0x11 equal 16 (bit 0x10
                // set, bit 0x01 clear) and y() also returns true. For example, flags 0x10 qualify,
                // while 0x11 and 0x00 do not. Because of short-circuiting, the ComposerImpl cast
                // happens only after the mask test passes.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).y()) {
                    composer.L()
                } else {
                    // The text is uppercased, so the label shows in capitals whatever the casing
                    // of the resource text. The style comes from the shared caption style.
                    val text = StringResources.getStringResource(composer, 2132084151).uppercase()
                    r0_2.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.createCaptionTextStyle(composer), composer, 0, 0, 65534
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).y()) {
                    composer.L()
                } else {
                    val text = StringResources.getStringResource(composer, 2132084163).uppercase()
                    // The colour is read from the theme's AppColors rather than a constant. The
                    // value of gradientButtonLabelColor is cast to x_2, and its a field is passed
                    // on.
                    val colors = (composer as ComposerImpl).k(AppTheme.colors) as AppColors
                    val color = (colors.gradientButtonLabelColor.value as x_2).a
                    // Unlike branch 0, this branch builds its style inline with the app font
                    // family and the sizes 14.sp and 17.sp.
                    r0_2.b(
                        text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        F_2(0L, 14.sp, null, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 17.sp, 16646109),
                        composer, 0, 0, 65530
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).y()) {
                    composer.L()
                } else {
                    // This is the only label that is not uppercased.
                    val text = StringResources.getStringResource(composer, 2132084155)
                    val composerImpl = composer as ComposerImpl
                    // Passes the theme spacing value dimension02 to b_2.w as its second float
                    // argument, so the modifier follows the theme's spacing.
                    val modifier = androidx.compose.foundation.layout.b_2.w(
                        Modifier,
                        0.0f,
                        (composerImpl.k(AppTheme.spacing) as AppSpacing).dimension02,
                        1
                    )
                    val color = ((composerImpl.k(AppTheme.colors) as AppColors).textButtonLabelColor.value as x_2).a
                    r0_2.b(
                        text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        F_2(0L, 11.sp, null, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 13.sp, 16646109),
                        composer, 0, 0, 65528
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).y()) {
                    composer.L()
                } else {
                    val text = StringResources.getStringResource(composer, 2132084423).uppercase()
                    // Starts from the same caption style as branch 0 and derives a variant through
                    // F_2.a, overriding it with w_2.p and 24.sp.
                    val style = TextStyles.createCaptionTextStyle(composer)
                    r0_2.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        F_2.a(
                            style, 0L, 0L, androidx.compose.ui.text.font.w_2.p, null, 0L, 0L, 0, 24.sp,
                            null, null, 16646139
                        ),
                        composer, 0, 0, 65534
                    )
                }
                return Unit
            }
        }
    }
}
