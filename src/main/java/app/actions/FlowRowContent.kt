/*
 * Supplies the content lambdas for two chip rows, chosen by kind. Kind 0 treats items as labels
 * and emits one d_2.b element per string. Each element uses ButtonContent kind 0 as its content
 * and a cached StringActionLambda that pairs the string with onItemClick. Any other kind treats
 * items as TrendingTopic2 values and hands each one, with the same callback, to d_2.L. Both
 * branches share the mask skip test used by ButtonContent and emit nothing for an empty list.
 */
package app.actions

import androidx.compose.foundation.layout.I
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import app.compose.lambdas.StringActionLambda
import app.models.tm.TrendingTopic2
import app.functions.BooleanCallback
import app.functions.ComposableFunction3
import app.functions.ZeroArgFunction
import app.theme.AppTheme
import app.theme.SpacingDimensions
import app.theme.ThemeColors
import kotlin.collections.s_2

class FlowRowContent(
    val items: List<Any?>,
    val onItemClick: BooleanCallback,
    val kind: Int
) : ComposableFunction3 {
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any {
        when (kind) {
            0 -> {
                val flowRow = scope as I
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                    return Unit
                }
                // The cast is unchecked, so each element is cast to String as the loop reaches it;
                // a wrong element fails there, not here.
                val list = items as List<String>
                for (item in list) {
                    // The test compares by value, so every item equal to s_2.C0(items), duplicates
                    // included, takes the zero-padding branch.
                    val isLast = s_2.C0(items) == item
                    val composerImpl = composer as n_2
                    composerImpl.R(-1836253929)
                    // The last chip gets no end padding.
                    val padding = if (isLast) {
                        b_2.b(0.0f, 0.0f, 3)
                    } else {
                        val density = composer.k(AppTheme.localSpacing) as SpacingDimensions
                        b_2.d(0.0f, 0.0f, density.dimension04, 0.0f, 11)
                    }
                    composerImpl.q(false)
                    val margin = b_2.t(m_2.a, padding)
                    val buttonPadding = b_2.b(
                        (composer.k(AppTheme.localSpacing) as SpacingDimensions).dimension04,
                        0.0f, 2
                    )
                    val buttonColors = androidx.compose.material3.j_2.a(x_2.i, composer)
                    val border = androidx.compose.foundation.d_2.a(
                        1,
                        ((composer.k(AppTheme.localColors) as ThemeColors).chipBorderColor.value as x_2).a
                    )
                    val shape = p.e_2.b(30)
                    composerImpl.R(-1059737302)
                    // Kotlin's or on Booleans does not short-circuit, so f runs for both
                    // onItemClick and item on every pass. With ||, the second call would be
                    // skipped whenever the first returns true.
                    val shouldCreate = composerImpl.f(onItemClick) or composerImpl.f(item)
                    var lambda = composerImpl.H()
                    // A new StringActionLambda is stored through b0 when either check reports true
                    // or H() returns i_2.a. Otherwise the lambda from H() is reused.
                    if (shouldCreate || lambda == androidx.compose.runtime.i_2.a) {
                        lambda = StringActionLambda(1, item, onItemClick)
                        composerImpl.b0(lambda)
                    }
                    composerImpl.q(false)
                    // Each chip's label comes from ButtonContent kind 0, so it follows
                    // buttonLabelColor and the button typography.
                    val content = androidx.compose.runtime.internal.b_2.c(-576793085, ButtonContent(item, 0), composer)
                    androidx.compose.material3.d_2.b(
                        lambda as ZeroArgFunction,
                        margin,
                        false,
                        shape,
                        buttonColors,
                        null,
                        border,
                        buttonPadding,
                        null,
                        content,
                        composer,
                        805306368,
                        292,
                    )
                }
                return Unit
            }
            else -> {
                val flowRow = scope as I
                val composer = composerValue as androidx.compose.runtime.j_2
                val changed = (changedValue as Number).toInt()
                if (changed and 17 == 16 && (composer as n_2).y()) {
                    composer.L()
                    return Unit
                }
                val list = items as List<TrendingTopic2>
                for (topic in list) {
                    com.bumptech.glide.d_2.L(topic, onItemClick, null, composer, 0)
                }
                return Unit
            }
        }
    }
}
