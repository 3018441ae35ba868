package app.carousel

import androidx.compose.foundation.layout.g0
import androidx.compose.material3.r0_2
import androidx.compose.material3.v0_2
import androidx.compose.ui.text.F_2
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.ThemeColors
import sg.com.selsadex.platform.android.commonutil.screen.select

/**
 * For kinds 0 and 1, textResId is the string shown. For any other kind it only feeds select to
 * pick one of two modifiers.
 */
class TextContentLambda(val textResId: Int, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val text = x1.a_2.E(composer, textResId)
                val textAlign = androidx.compose.ui.text.style.h_2(3)
                val composerImpl = composer as androidx.compose.runtime.n_2
                // Each text branch opens with R and its own constant and closes with q(false)
                // before drawing. Keep the pair intact if code is added between them.
                composerImpl.R(1842061932)
                val typography: v0_2 = AppThemeProvider.primaryTypography(composerImpl)
                val color = ((composerImpl.k(AppTheme.localColors) as ThemeColors).primaryTextColor.value
                    as androidx.compose.ui.graphics.x_2).a
                // Only the color is set explicitly on top of the typography style.
                val style = F_2.a(typography.e, color, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214)
                composerImpl.q(false)
                r0_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65022,
                )
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val text = x1.a_2.E(composer, textResId)
                val textAlign = androidx.compose.ui.text.style.h_2(3)
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.R(-1711992756)
                // This mirrors kind 0, using secondary typography, its l style and the secondary
                // text color.
                val typography: v0_2 = AppThemeProvider.secondaryTypography(composerImpl)
                val color = ((composerImpl.k(AppTheme.localColors) as ThemeColors).secondaryTextColor.value
                    as androidx.compose.ui.graphics.x_2).a
                val style = F_2.a(typography.l, color, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214)
                composerImpl.q(false)
                r0_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65022,
                )
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val modifier = androidx.compose.ui.m_2.a
                val largeModifier = g0.b(modifier, 0.7f)
                val smallModifier = g0.b(modifier, 0.64f)
                // The cast throws if select returns anything but a modifier.
                val chosenModifier = select(textResId, largeModifier, smallModifier) as androidx.compose.ui.p_2
                // This call passes 48 where IconContentLambda passes 432.
                androidx.compose.foundation.d_2.c(
                    q3.a_2.A(2131231952, composer, 6),
                    null,
                    androidx.compose.foundation.layout.b_2.i(chosenModifier, 1.0f, true),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    0x78,
                )
            }
        }
        return Unit
    }
}
