/*
 * Draws the cover slot for an async image. It first derives a width-to-height ratio from the
 * loaded painter, then switches on the shared image state. While loading or after a failure it
 * shows a clickable shimmer skeleton, and once loading succeeds it shows the real cover. The same
 * MutableState is handed to the click action, which reads it again when tapped.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImageScope
import epaper.data.ButtonState
import epaper.data2.ShimmerBrushColors
import shimmer.rememberShimmerBrush
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState

internal class TileViewItemCoverComposable(
    private val imageState: MutableState<ImageState>,
    private val onItemClicked: () -> Unit,
    private val shimmerBrushColors: ShimmerBrushColors,
    private val buttonState: ButtonState,
) : @Composable (SubcomposeAsyncImageScope) -> Unit {
    @Composable
    override fun invoke(
        subcomposePainter: SubcomposeAsyncImageScope
    ) {
        // Without a loaded painter, fall back to the default cover ratio
        val widthHeightRatio = subcomposePainter
            .painter.state.painter
            ?.intrinsicSize
            ?.run {
                // Width over height of the painter's intrinsic size; an 800 by 1200 image gives
                // about 0.667.
                width / height
            } ?: 0.6775568f


        when (imageState.value) {
            ImageState.LOADING,
            ImageState.FAILED -> {
                // fillMaxWidth comes before aspectRatio, so the width is fixed first and the
                // height follows from it: 300 px wide at ratio 0.6 gives 500 px tall.
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .then(
                        other = Modifier.aspectRatio(widthHeightRatio)
                    ).clickable(
                        onClick = remember(imageState, onItemClicked) {
                            // Remembered per imageState and callback pair. Because the action
                            // reads the state only when clicked, later state changes need no new
                            // instance.
                            TileViewItemCoverClickAction(imageState, onItemClicked)
                        }
                    )
                ePaperCoverShimmerSkeleton(
                    modifier = imageModifier,
                    shimmerBrush = rememberShimmerBrush(shimmerBrushColors),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The painter that supplied the ratio is passed on, so the image and its ratio come
            // from one load.
            ImageState.SUCCESS -> {
                TileViewItemCoverImage(
                    buttonState = buttonState,
                    aspectRatio = widthHeightRatio,
                    painter = subcomposePainter.painter,
                    onItemClicked = onItemClicked
                )
            }
            else -> Unit
        }
    }
}
