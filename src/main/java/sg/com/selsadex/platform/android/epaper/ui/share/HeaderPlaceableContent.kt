/*
 * Composable body that draws the header on a white rectangle with no width limit, so the header is
 * measured at its natural size. ImageWithHeaderSubcompose takes only its height from this slot.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

internal class HeaderPlaceableContent(
    private val header: (Modifier, Composer, Int) -> Unit,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            header(
                Modifier.background(Color.White, RectangleShape),
                composer,
                6,
            )
        }
    }
}
