package app.carousel

import androidx.compose.foundation.layout.g0

/**
 * width goes to g0.p and height to g0.e, the pair SizedIconLambda feeds with one size. o1 and o3
 * are never read.
 */
class PaddedIconLambda(val width: Float, val height: Float) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.j_2
        androidx.compose.foundation.d_2.c(
            q3.a_2.A(2131231953, composer, 6),
            null,
            g0.e(
                g0.p(
                    androidx.compose.ui.m_2.a,
                    width,
                ),
                height,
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
