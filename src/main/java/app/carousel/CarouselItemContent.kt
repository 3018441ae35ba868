package app.carousel

import androidx.compose.foundation.layout.g0
import androidx.compose.ui.graphics.F_2

/**
 * Animated visibility content showing a 60 x 60 image whose graphics layer
 * follows the pager offset; [variant] selects the layer block to use.
 */
class CarouselItemContent(
    @JvmField val pagerState: androidx.compose.foundation.pager.b_2,
    @JvmField val pageIndex: Int,
    @JvmField val density: R.b_2,
    @JvmField val variant: Int,
) : Function3<androidx.compose.animation.n_2, androidx.compose.runtime.j_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: androidx.compose.animation.n_2,
        composer: androidx.compose.runtime.j_2,
        changed: Int,
    ) {
        // Both branches are the same apart from the group key and the variant passed to
        // CarouselItemLambda.
        when (variant) {
            0 -> {
                // 2131231955 is a drawable resource id
                val painter = q3.a_2.A(2131231955, composer, 6)
                // The same value is passed twice, once per dimension, so the image is 60 x 60.
                val size = 60f
                val modifier = g0.e(g0.p(androidx.compose.ui.m_2.a, size), size)
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.R(197777799)
                // The non-short-circuit `or` runs all three checks on every composition, so each
                // input is recorded even when an earlier one already changed.
                val invalid = composerImpl.f(pagerState) or composerImpl.d(pageIndex) or composerImpl.f(density)
                // Remembered layer block, rebuilt when any of its inputs changed
                var layerBlock = composerImpl.H()
                // A new block is built on first composition (empty slot) or when the pager state,
                // the page index or the density changed. Otherwise the stored block is reused.
                if (invalid || layerBlock == androidx.compose.runtime.i_2.a) {
                    // Variant 0 must stay paired with this branch, so this image gets the layer
                    // block whose first offset goes through density.G.
                    layerBlock = CarouselItemLambda(pagerState, pageIndex, density, 0)
                    composerImpl.b0(layerBlock)
                }
                composerImpl.q(false)
                androidx.compose.foundation.d_2.c(
                    painter,
                    null,
                    F_2.w(modifier, layerBlock as Function1<Any?, Any?>),
                    null,
                    null,
                    0f,
                    null,
                    composerImpl,
                    48,
                    120,
                )
            }
            else -> {
                // 2131231955 is a drawable resource id
                val painter = q3.a_2.A(2131231955, composer, 6)
                val size = 60f
                val modifier = g0.e(g0.p(androidx.compose.ui.m_2.a, size), size)
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.R(197763847)
                val invalid = composerImpl.f(pagerState) or composerImpl.d(pageIndex) or composerImpl.f(density)
                // Remembered layer block, rebuilt when any of its inputs changed
                var layerBlock = composerImpl.H()
                if (invalid || layerBlock == androidx.compose.runtime.i_2.a) {
                    // Variant 1 selects the layer block whose first offset is computed with
                    // roundToPx.
                    layerBlock = CarouselItemLambda(pagerState, pageIndex, density, 1)
                    composerImpl.b0(layerBlock)
                }
                composerImpl.q(false)
                androidx.compose.foundation.d_2.c(
                    painter,
                    null,
                    F_2.w(modifier, layerBlock as Function1<Any?, Any?>),
                    null,
                    null,
                    0f,
                    null,
                    composerImpl,
                    48,
                    120,
                )
            }
        }
    }
}
