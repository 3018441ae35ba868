/*
 * Composable body for the image slot. It draws the painter inside a box shaped by the aspect ratio
 * that ImageWithHeaderSubcompose works out.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.compose.compose
import androidx.compose.ui.unit.dp

internal class ImagePlaceableContent(
    private val aspectRatio: Float,
    private val painter: Painter,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                // Padding comes first, so the 6dp margin lies outside the white box and the ratio
                // governs only the inner box. With matchHeightConstraintsFirst false, the width is
                // tried first: 600px wide at a ratio of 1.5 gives 400px high. ContentScale.Fit
                // shows the whole painter without cropping, and the null description keeps the
                // image out of accessibility.
                Image(
                    painter,
                    null,
                    Modifier.padding(6.dp).aspectRatio(
                        aspectRatio,
                        false,
                    ).background(
                        Color.White,
                        RectangleShape,
                    ),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
