/*
 * Draws a row of page dots whose colour and height animate toward the selected or unselected
 * values as the pager's current page changes. drawIndicator works on plain numbers and packed
 * colour Longs, and Indicator converts Compose Color, Int and Dp arguments to those before
 * delegating. Each dot is a Canvas drawn by a remembered LineDrawer.
 */
package app.compose.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Horizontal
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

object PagerIndicator {

    @Composable fun drawDot(width: Float, height: Float, color: Long){
        // Keyed on all three inputs, so a new LineDrawer is built whenever colour or size changes,
        // which happens on every frame while an animation runs.
        val onDraw = remember(color, width, height) { LineDrawer(color, width, height) }
        Canvas(modifier = Modifier.size(width.dp, height.dp), onDraw = onDraw)
    }

    @Composable fun drawIndicator(
        pagerState: PagerState,
        modifier: Modifier,
        selectedColor: Long,
        selectedSize: Float,
        unselectedColor: Long,
        unselectedSize: Float,
        animationDuration: Int = 300,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        horizontalArrangement: Horizontal =
            Arrangement.spacedBy(8.dp, Alignment.End)
    ){
        Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
            // Always three dots, whatever the pager's page count. A current page of 3 or more
            // leaves every dot unselected.
            for (page in 0 until 3) {
                val selected = pagerState.currentPage == page
                // The animated Color is turned back into its packed Long so it can be passed to
                // drawDot.
                val color = animateColorAsState(Color((if (selected) selectedColor else unselectedColor).toULong()),
                    tween(animationDuration)).value.value.toLong()
                val height = animateDpAsState((if (selected) selectedSize else unselectedSize).dp,
                    tween(animationDuration)).value.value
                // Every dot keeps unselectedSize as its width, and only the height differs. For
                // example, selected 24 and unselected 8 give an 8 by 24 dp dot for the current
                // page and 8 by 8 dots for the rest.
                drawDot(unselectedSize, height, color)
            }
        }
    }

    /** The page dots in theme colours and sizes: [drawIndicator] (nulls take its alignment and arrangement defaults). */
    @Composable fun Indicator(
        pagerState: PagerState,
        modifier: Modifier,
        selectedColor: Color,
        selectedSize: Int,
        unselectedColor: Color,
        unselectedSize: androidx.compose.ui.unit.Dp,
        animationDuration: Int,
        verticalAlignment: Alignment.Vertical?,
        horizontalArrangement: Horizontal?,
    ) = drawIndicator(
        pagerState, modifier, selectedColor.value.toLong(), selectedSize.toFloat(), unselectedColor.value.toLong(), unselectedSize.value,
        animationDuration, verticalAlignment ?: Alignment.CenterVertically, horizontalArrangement ?: Arrangement.spacedBy(8.dp, Alignment.End),
    )
}
