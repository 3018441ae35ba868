package app.carousel

import androidx.compose.foundation.layout.g0

/**
 * Kinds 0, 1 and 2 have their own branch, and any other value falls to the last one. o1 is never
 * read. o2 must be the composer or the cast throws. Only kind 0 reads o3, which must be a Number.
 */
class IconContentLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                // changed is masked with 0x11 below. Only a result of 16, with bit 4 set and bit 0
                // clear, lets the skip check run.
                val changed = (o3 as Number).toInt()
                // Skip the content when the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    // All arguments are positional. The trailing integers belong to this argument
                    // list and must change with it.
                    com.airbnb.lottie.compose.a_2.b(
                        com.airbnb.lottie.compose.a_2.f(com.airbnb.lottie.compose.j_2(2132017188), composer, 6).value,
                        androidx.compose.ui.m_2.a,
                        false,
                        false,
                        null,
                        0.0f,
                        Int.MAX_VALUE,
                        false,
                        false,
                        false,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null,
                        false,
                        null,
                        composer,
                        1572912,
                        0,
                        0,
                        2097084,
                    )
                }
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                // Kinds 1 and 3 differ only in resource, factor (0.6 against 0.54) and the value
                // passed to b_2.i (1.0 against 0.97).
                val modifier = g0.b(androidx.compose.ui.m_2.a, 0.6f)
                androidx.compose.foundation.d_2.c(
                    q3.a_2.A(2131231950, composer, 6),
                    null,
                    androidx.compose.foundation.layout.b_2.i(modifier, 1.0f, true),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    0x78,
                )
            }
            2 -> {
                val composer = o2 as androidx.compose.runtime.j_2
                // Kind 2 passes the bare modifier, with no g0.b or b_2.i step.
                androidx.compose.foundation.d_2.c(
                    q3.a_2.A(2131231959, composer, 6),
                    null,
                    androidx.compose.ui.m_2.a,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    0x78,
                )
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.j_2
                val modifier = g0.b(androidx.compose.ui.m_2.a, 0.54f)
                androidx.compose.foundation.d_2.c(
                    q3.a_2.A(2131231956, composer, 6),
                    null,
                    androidx.compose.foundation.layout.b_2.i(modifier, 0.97f, true),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    0x78,
                )
            }
        }
        return Unit
    }

    /**
     * Shared instances whose kind is fixed at construction, so each field always renders the same
     * branch.
     */
    companion object {
        @JvmField
        val buttonContent: IconContentLambda = IconContentLambda(0)

        @JvmField
        val iconContent: IconContentLambda = IconContentLambda(1)

        @JvmField
        val secondIconContent: IconContentLambda = IconContentLambda(2)

        /**
         * Kind 3 has no explicit branch and is served by else.
         */
        @JvmField
        val thirdIconContent: IconContentLambda = IconContentLambda(3)
    }
}
