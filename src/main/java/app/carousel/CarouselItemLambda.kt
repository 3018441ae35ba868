/*
 * One Function1 class stands in for several lambdas, and the variant selects which body runs.
 * Variants 0 and 1 set scale, rotation and translation on a GraphicsLayerScope from the pager's
 * current page offset. Any other variant registers one lazy list item per date, with content-type
 * and item-content lambdas built from the same list. The fields are typed Any?, and each branch
 * casts them to the types it needs.
 */
package app.carousel

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.graphics.GraphicsLayerScope
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.MovieShowingDateCarouselLambda2
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.MovieShowingDateCarouselLambda3
import sg.com.selsadex.composescreen.utils.currentPageOffsetFraction
import sg.com.selsadex.platform.android.commonutil.screen.roundToPx
import sg.com.selsadex.platform.android.commonutil.screen.select
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.feed.model.WidgetMovieAvailableDate

/**
 * Several lambdas sharing one class; [variant] selects which body runs.
 * Variants 0 and 1 are graphics layer blocks for a pager item, any other
 * value fills a lazy row with the items of a date list.
 */
class CarouselItemLambda(
    @JvmField val target: Any?,
    @JvmField val pageIndex: Int,
    @JvmField val extra: Any?,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                // The page offset is taken as an absolute value and eased. The result is 0 when
                // the page is at rest and reaches 1 at a full page offset, since the easing maps 0
                // to 0 and 1 to 1.
                val offset = FastOutLinearInEasing.transform(Math.abs((target as PagerState).currentPageOffsetFraction()))
                // Picks the size class whose hashCode equals pageIndex. If none matches, first
                // throws NoSuchElementException.
                val marginOffset: Float = WindowWidthSizeClass.AllSizeClasses.first { it.hashCode() == pageIndex }.select(3f, 4f)
                // Worked example: with marginOffset 3 and offset 0.5, scale is 2.5. At offset 0,
                // scale stays 1.
                val scale = 1 + marginOffset * offset
                val layer = receiver as GraphicsLayerScope
                layer.scaleX = scale
                layer.scaleY = scale
                // Rotates by up to 20 degrees as the offset approaches 1.
                layer.rotationZ = 20f * offset
                val density = extra as Density
                // Shifts right by 50 dp, in whole pixels, scaled by the offset.
                layer.translationX = with(density) { 50.dp.roundToPx() } * offset
                // The negated distance moves the image up by the same amount it moves right.
                layer.translationY = offset * -with(density) { 50.dp.roundToPx() }
            }
            1 -> {
                val offset = FastOutLinearInEasing.transform(Math.abs((target as PagerState).currentPageOffsetFraction()))
                val marginOffset: Float = WindowWidthSizeClass.AllSizeClasses.first { it.hashCode() == pageIndex }.select(3f, 4f)
                val scale = 1 + marginOffset * offset
                val layer = receiver as GraphicsLayerScope
                layer.scaleX = scale
                layer.scaleY = scale
                layer.rotationZ = 20f * offset
                val density = extra as Density
                // This is the only line that differs from variant 0: the horizontal distance comes
                // from the imported roundToPx extension on a plain float.
                layer.translationX = 50f.roundToPx(density) * offset
                layer.translationY = offset * -with(density) { 50.dp.roundToPx() }
            }
            else -> {
                // Here target holds the date list, and extra holds an (Int) -> Unit callback
                // passed to the item content together with pageIndex.
                val dates = target as ArrayList<*>
                val size = dates.size
                val contentType =
                    MovieShowingDateCarouselLambda2(dates as ArrayList<WidgetMovieAvailableDate>)
                val itemContent =
                    MovieShowingDateCarouselLambda3(
                        dates,
                        pageIndex,
                        extra as (Int) -> Unit,
                    )
                // Wraps the item content in a tracked composable lambda with a fixed key, so the
                // lazy list can call it as composable content.
                val composable = composableLambdaInstance(-1091073711, true, itemContent)
                (receiver as LazyListScope).items(size, null, contentType, composable as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
        // Every variant returns Unit, because the Function1 interface needs a return value.
        return Unit
    }
}
