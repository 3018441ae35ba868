package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2

/**
 * Renders the header at its natural size. Its height bounds the image and sets the date-line
 * offset.
 */
internal class HeaderPlaceableContent(
    private val header: (Modifier, Composer, Int) -> Unit,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Uses the same skip rule as the other slot contents.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            header(
                d_2.f(Modifier, x_2.f, F_2.a_3),
                composer,
                6,
            )
        }
    }
}
