package app.carousel

import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.P_2
import androidx.compose.runtime.X_2

class AnimatedAngleIcon(
    val size: Float,
    val startDp: Float,
    val density: R.b_2,
    val endDp: Float,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.n_2
        composer.R(276694703)
        var remembered = composer.H()
        val empty: P_2 = androidx.compose.runtime.i_2.a
        // The state is created only while the slot is empty, starting at -110.
        if (remembered === empty) {
            remembered = androidx.compose.runtime.c_2.P(-110.0f, P_2.f)
            composer.b0(remembered)
        }
        val angleState = remembered as X_2<Float>
        composer.q(false)
        val painter = q3.a_2.A(2131231954, composer, 6)
        val sizeModifier = g0.e(g0.p(androidx.compose.ui.m_2.a, size), size)
        composer.R(276705370)
        // Recreate the position listener when any of its inputs changed
        val changed = composer.c(startDp) or composer.f(density) or composer.c(endDp)
        var updateListener = composer.H()
        if (changed || updateListener === empty) {
            updateListener = AngleStateUpdater(startDp, density, endDp, angleState)
            composer.b0(updateListener)
        }
        val onPositioned = updateListener as (androidx.compose.ui.layout.m_2) -> Unit
        composer.q(false)
        // The position listener wraps sizeModifier, and f_2.h with the current angle is applied
        // outside it.
        androidx.compose.foundation.d_2.c(
            painter,
            null,
            androidx.compose.ui.draw.f_2.h(
                androidx.compose.ui.layout.n_2.p(sizeModifier, onPositioned),
                angleState.value,
            ),
            null,
            null,
            0.0f,
            null,
            composer,
            48,
            0x78,
        )
        return Unit
    }
}
