package sg.com.selsadex.composescreen.component.widget

import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import utils.AppUtils
import kotlin.math.abs
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Renders one page of the infinite pager. The content receives the real page number and a
 * provider of the page scale, which shrinks from 1 to 0.8 as the page moves away from the
 * current one.
 */
class PagerPageContent(
    val pageIndex: Int,
    val pagerState: PagerState,
    val content: ComposableLambda,
) : (PagerScope, Int, Composer, Int) -> Unit {
    /**
     * The pager passes the raw, possibly huge index. Only the values mapped through floorMod are
     * handed to content; scale uses the distance between raw indices.
     */
    override fun invoke(
        pagerItem: PagerScope,
        index: Int,
        composer: Composer,
        itemIndex: Int
    ) {
        // If the incoming flags say nothing about index, d(index) decides whether 32 or 16 is
        // added to them.
        val dirty = if ((itemIndex and 0x30) == 0) {
            itemIndex or (if (composer.changed(index)) 32 else 16)
        } else {
            itemIndex
        }
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pageNumber =
                AppUtils.floorMod(index, Int.MAX_VALUE / 2, pageIndex)
            // For example, a page one step right of the current one gives -1. With an offset of 0
            // the clamp yields 1, so the third argument is 0.
            val pagefraction =
                (pagerState.currentPage - index).toFloat()
            val scale = androidx.compose.ui.util.lerp(
                0.8f,
                1f,
                1f - abs(pagerState.currentPageOffset + pagefraction).coerceIn(0F, 1F)
            )
            val composerImpl = composer
            composerImpl.startReplaceGroup(-474083798)
            val scaleChanged = composerImpl.changed(scale)
            // The scale provider is rebuilt only when scale changed or the stored value is still
            // i_2.a. Otherwise content gets the same provider instance.
            var graphicsLayerComposable = composerImpl.rememberedValue()
            if (scaleChanged || graphicsLayerComposable === androidx.compose.runtime.Composer.Empty) {
                graphicsLayerComposable = { scale }
                composerImpl.updateRememberedValue(graphicsLayerComposable)
            }
            composerImpl.endReplaceGroup()

            content.invoke(pageNumber, graphicsLayerComposable as Function0<*>, composerImpl, 0)
        }
    }
}
