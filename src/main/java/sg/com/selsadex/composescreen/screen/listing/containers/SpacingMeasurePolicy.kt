/*
 * Measure policy for one item of a horizontal card row. It measures the first child with the
 * incoming constraints, then widens the result by 16.dp of start padding on the first item and
 * 16.dp of end padding on the last. It places the child through LayoutOffsetBlock, so the start
 * padding becomes an x offset. kind decides which container type source is cast to when reading
 * the last index.
 */
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import rewards.container.CardContainer
import rewards.container.CarouselContainer
import rewards.container.HorizontalListingContainer
import rewards.container.StoriesCarouselContainer
import kotlin.math.roundToInt

class SpacingMeasurePolicy(val index: Int, val source: CardContainer, val kind: Int) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constrains: Constraints): MeasureResult {
        // Kind 0 expects a CarouselContainer, kind 1 a HorizontalListingContainer and any other
        // kind a StoriesCarouselContainer; a mismatch throws on the cast.
        when (kind) {
            0 -> {
                val placeable = measurables.first().measure(constrains)
                // Padding is rounded to whole pixels. At density 2, 16.dp is 32px, so the first of
                // three items of width 100 measures 132 and the middle one measures 100.
                val paddingStart = if (index == 0) 16.dp.toPx().roundToInt() else 0
                // With a single card, index 0 is also lastIndex, so both paddings apply. The width
                // is then the placeable width plus twice the rounded 16.dp.toPx().
                val paddingEnd = if (index == (source as CarouselContainer).cardType.lastIndex) 16.dp.toPx().roundToInt() else 0
                return layout(
                    width = placeable.width + paddingStart + paddingEnd,
                    height = placeable.height,
                    placementBlock = LayoutOffsetBlock(index, paddingStart, placeable, 0)
                )
            }

            1 -> {
                val placeable = measurables.first().measure(constrains)
                val paddingStart = if (index == 0) 16.dp.toPx().roundToInt() else 0
                // If cardType is empty, lastIndex is -1 and no item gets end padding.
                val paddingEnd = if (index == (source as HorizontalListingContainer).cardType.lastIndex) 16.dp.toPx().roundToInt() else 0
                return layout(
                    width = placeable.width + paddingStart + paddingEnd,
                    height = placeable.height,
                    placementBlock = LayoutOffsetBlock(index, paddingStart, placeable, 1)
                )
            }
            else -> {
                val placeable = measurables.first().measure(constrains)
                val paddingStart = if (index == 0) 16.dp.toPx().roundToInt() else 0
                val paddingEnd = if (index == (source as StoriesCarouselContainer).cardType.lastIndex) 16.dp.toPx().roundToInt() else 0
                return layout(
                    width = placeable.width + paddingStart + paddingEnd,
                    height = placeable.height,
                    placementBlock = LayoutOffsetBlock(index, paddingStart, placeable, 2)
                )
            }
        }
    }
}
