package sg.com.selsadex.composescreen.component.widget

import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.E_2
import androidx.compose.ui.platform.e0_2

class ImageCard(
    val onClick: () -> Unit,
    val imageUrl: String?,
    val placeholderRes: Int?,
    val content: androidx.compose.runtime.internal.a_2,
    val size: Long,
) : (s_2, j_2, Int) -> Unit {
    override fun invoke(contentScope: s_2, composer: j_2, changed: Int) {
        // This path returns before any node is opened, so none of the R/q pairs below run.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as n_2
            if (skippingComposer.y()) {
                skippingComposer.L()
                return
            }
        }
        val modifier = androidx.compose.ui.m_2.a
        val composerImpl = composer as n_2
        composerImpl.R(1994608382)
        // The click lambda is recreated only when f(onClick) reports a change or nothing is stored
        // yet. It always calls the current onClick.
        val onClickChanged = composerImpl.f(onClick)
        var rememberedValue = composerImpl.H()
        if (onClickChanged || rememberedValue === androidx.compose.runtime.i_2.a) {
            val lambda: () -> Unit =
                { onClick() }
            composerImpl.b0(lambda)
            rememberedValue = lambda
        }
        composerImpl.q(false)
        val it = androidx.compose.foundation.d_2.k(
            modifier,
            false,
            null,
            rememberedValue as Function0<*>,
            7
        )
        val measurePolicy: E_2 =
            androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.a, false)
        val compositeKeyHash = composerImpl.P
        val localMap: b0_2 = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, it)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            B2.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materializedModifier)
        // Each R(...) below is closed by q(false) whether or not its if-block runs. Keep them
        // paired.
        composerImpl.R(1794697584)
        // The async image and its overlay appear only with a URL.
        if (imageUrl != null) {
            // For example, b(size) of 600 gives 600 / 3 - 60 = 140. Any b(size) under 180 gives a
            // negative shift.
            val dimension = (z.f_2.b(size) / 3) - 60
            coil.compose.b_2.f(
                imageUrl,
                androidx.compose.foundation.layout.b_2.i(
                    g0.c(
                        modifier, 1.0f
                    ),
                    1f,
                    false,
                ),
                androidx.compose.runtime.internal.b_2.c(
                    1887891727,
                    AsyncImageContent(dimension, 0),
                    composerImpl
                ),
                androidx.compose.runtime.internal.b_2.c(
                    984436549,
                    AsyncImageContent(dimension, 1),
                    composerImpl
                ),
                composerImpl
            )
            // Translucent overlay drawn over the loaded image.
            androidx.compose.foundation.layout.l_2.a(
                g0.c(
                    androidx.compose.foundation.d_2.f(
                        androidx.compose.ui.draw.f_2.a(modifier, 0.6f),
                        x_2.b,
                        F_2.a_3
                    ), 1.0f
                ),
                composerImpl,
                6,
            )
        }
        composerImpl.q(false)
        composerImpl.R(1794697268)
        // The placeholder is used only when there is no URL. If both values are null, no image is
        // drawn at all.
        if (imageUrl == null && placeholderRes != null) {
            androidx.compose.foundation.d_2.c(
                q3.a_2.A(
                    placeholderRes,
                    composerImpl,
                    0
                ),
                null,
                g0.c(
                    e0_2.q(modifier, "IMAGE_VIEW"),
                    1.0f
                ),
                null,
                null,
                0.0f,
                null,
                composerImpl,
                432,
                120,
            )
        }
        composerImpl.q(false)
        // content runs on every non-skipped pass, after the image or placeholder, inside the same
        // node.
        content.invoke(composerImpl, 0)
        composerImpl.q(true)
    }
}
