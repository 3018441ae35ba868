package app.carousel

import androidx.compose.foundation.layout.g0

/**
 * Kind 0 has its own branch, kind 1 its own, and every other kind uses the last one. o1 and o3 are
 * never read.
 */
class SizedIconLambda(val size: Float, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val painter = q3.a_2.A(2131231951, composer, 6)
                val modifier = androidx.compose.ui.m_2.a
                androidx.compose.foundation.d_2.c(
                    painter,
                    null,
                    g0.e(g0.p(modifier, size), size),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    0x78,
                )
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val painter = q3.a_2.A(2131231957, composer, 6)
                val modifier = androidx.compose.ui.m_2.a
                androidx.compose.foundation.d_2.c(
                    painter,
                    null,
                    androidx.compose.ui.draw.f_2.h(g0.e(g0.p(modifier, size), size), 75.0f),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    0x78,
                )
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val painter = q3.a_2.A(2131231958, composer, 6)
                val modifier = androidx.compose.ui.m_2.a
                androidx.compose.foundation.d_2.c(
                    painter,
                    null,
                    androidx.compose.ui.draw.f_2.h(g0.e(g0.p(modifier, size), size), -75.0f),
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
