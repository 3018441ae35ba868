/*
 * Composable body that draws the header on a white rectangle whose width equals the measured
 * image's pixel width, converted to dp with the subcompose scope's density. It holds the image
 * Placeable, so it can only be built once the image slot has been measured.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope

internal class HeaderConstraintToImageWidthContent(
    private val header: (Modifier, Composer, Int) -> Unit,
    private val subcomposeLayout: SubcomposeMeasureScope,
    private val imagePlaceable: Placeable,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The whole group is skipped when the changed bits report nothing new and the composer
        // allows skipping.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Header limited to the width of the measured image
            header(
                Modifier.width(with(subcomposeLayout) { imagePlaceable.width.toDp() }).background(Color.White, RectangleShape),
                composer,
                0
            )
        }
    }
}
