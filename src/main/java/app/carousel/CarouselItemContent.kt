/*
 * Draws a 60 by 60 dp image inside an AnimatedVisibility scope, with a graphics layer that moves
 * with the pager. The layer block is a CarouselItemLambda, remembered in the composer and rebuilt
 * only when pagerState, pageIndex or density change. The two branches differ only in their replace
 * group key and in the variant passed to the layer block.
 */
package app.carousel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read



/**
 * Animated visibility content showing a 60 x 60 image whose graphics layer
 * follows the pager offset; [variant] selects the layer block to use.
 */
class CarouselItemContent(
    @JvmField val pagerState: PagerState,
    @JvmField val pageIndex: Int,
    @JvmField val density: Density,
    @JvmField val variant: Int,
) : Function3<AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Variant 0 gets layer variant 0. Any other value gets layer variant 1 under its own group
        // key.
        when (variant) {
            0 -> {
                // 2131231955 is a drawable resource id
                val painter = composer.read { painterResource(id = 2131231955) }
                val size = 60f
                val modifier = Modifier.width(size.dp).height(size.dp)
                val composerImpl = composer
                // Opens a group that must be closed by endReplaceGroup before the image is
                // composed. Each branch uses a different key, so their remembered slots do not
                // collide.
                composerImpl.startReplaceGroup(197777799)
                // Uses the non-short-circuit or, so every changed call runs and records its input
                // even when an earlier one already returned true.
                val invalid = composerImpl.changed(pagerState) or composerImpl.changed(pageIndex) or composerImpl.changed(density)
                // Remembered layer block, rebuilt when any of its inputs changed
                var layerBlock = composerImpl.rememberedValue()
                // Composer.Empty means nothing is remembered yet (first composition), so the block
                // is created and stored here.
                if (invalid || layerBlock == androidx.compose.runtime.Composer.Empty) {
                    layerBlock = CarouselItemLambda(pagerState, pageIndex, density, 0)
                    composerImpl.updateRememberedValue(layerBlock)
                }
                composerImpl.endReplaceGroup()
                // The remembered value comes back as Any?, hence the unchecked cast to a layer
                // receiver lambda.
                composerImpl.compose { Image(painter = painter, contentDescription = null, modifier = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)) }
            }
            else -> {
                // 2131231955 is a drawable resource id
                val painter = composer.read { painterResource(id = 2131231955) }
                val size = 60f
                val modifier = Modifier.width(size.dp).height(size.dp)
                val composerImpl = composer
                // Same steps as variant 0, with a separate group key.
                composerImpl.startReplaceGroup(197763847)
                val invalid = composerImpl.changed(pagerState) or composerImpl.changed(pageIndex) or composerImpl.changed(density)
                // Remembered layer block, rebuilt when any of its inputs changed
                var layerBlock = composerImpl.rememberedValue()
                if (invalid || layerBlock == androidx.compose.runtime.Composer.Empty) {
                    // Variant 1 of the layer block differs only in how it converts the horizontal
                    // translation to pixels.
                    layerBlock = CarouselItemLambda(pagerState, pageIndex, density, 1)
                    composerImpl.updateRememberedValue(layerBlock)
                }
                composerImpl.endReplaceGroup()
                composerImpl.compose { Image(painter = painter, contentDescription = null, modifier = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)) }
            }
        }
    }
}
