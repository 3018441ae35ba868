package app.carousel

import androidx.compose.animation.core.w_2
import androidx.compose.ui.graphics.V_2
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.`MovieShowingDateCarouselKt$MovieShowingDateCarousel$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.`MovieShowingDateCarouselKt$MovieShowingDateCarousel$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`
import sg.com.selsadex.composescreen.utils.currentPageOffsetFraction
import sg.com.selsadex.platform.android.commonutil.screen.roundToPx
import sg.com.selsadex.platform.android.commonutil.screen.select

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
    /**
     * The receiver's type depends on the variant, and the result is always Unit.
     */
    override fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                // The absolute value gives the same result for pages the same distance to either
                // side, so fractions of -0.3 and 0.3 both give the value for 0.3.
                val offset = w_2.c.c(Math.abs(currentPageOffsetFraction(target as androidx.compose.foundation.pager.b_2)))
                val marginOffset: Float = select(pageIndex, 3f, 4f)
                // With an offset of 0.5 and a margin offset of 4, the scale is 1 + 4 × 0.5 = 3; an
                // offset of 0 always gives a scale of 1.
                val scale = 1 + marginOffset * offset
                val layer = receiver as V_2
                layer.i(scale)
                layer.k(scale)
                layer.g(20f * offset)
                val density = extra as R.b_2
                layer.y(density.G(50f) * offset)
                // This uses the same magnitude as the previous call, negated.
                layer.A(offset * -density.G(50f))
            }
            1 -> {
                val offset = w_2.c.c(Math.abs(currentPageOffsetFraction(target as androidx.compose.foundation.pager.b_2)))
                val marginOffset: Float = select(pageIndex, 3f, 4f)
                val scale = 1 + marginOffset * offset
                val layer = receiver as V_2
                layer.i(scale)
                layer.k(scale)
                layer.g(20f * offset)
                val density = extra as R.b_2
                // This is the only line that differs from variant 0: here the first value comes
                // from roundToPx, and the next line still uses density.G.
                layer.y(roundToPx(50f, density) * offset)
                layer.A(offset * -density.G(50f))
            }
            else -> {
                // For this variant, target must be the date list and extra must be a Function1;
                // any other type makes these casts throw ClassCastException.
                val dates = target as ArrayList<*>
                // Every date in the list becomes one item.
                val size = dates.size
                val contentType =
                    `MovieShowingDateCarouselKt$MovieShowingDateCarousel$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`(dates)
                val itemContent =
                    `MovieShowingDateCarouselKt$MovieShowingDateCarousel$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`(
                        dates,
                        pageIndex,
                        extra as Function1<*, *>,
                    )
                val composable = androidx.compose.runtime.internal.a_2(-1091073711, itemContent, true)
                (receiver as androidx.compose.foundation.lazy.h_2).s(size, null, contentType, composable)
            }
        }
        return Unit
    }
}
