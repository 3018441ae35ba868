package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.d_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.e_2

/**
 * Renders the image for slot 1. aspectRatio is computed by the caller from the image bounds or the
 * placeholder, never from the painter.
 */
internal class ImagePlaceableContent(
    private val aspectRatio: Float,
    private val painter: Painter,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skips only when the flags report no change and the composer allows skipping.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            d_2.c(
                painter,
                null,
                d_2.f(
                    b_2.i(
                        b_2.u(Modifier, 6),
                        aspectRatio,
                        false,
                    ),
                    x_2.f,
                    F_2.a_3,
                ),
                null,
                e_2.b,
                0.0f,
                null,
                composer,
                24632,
                104,
            )
        }
    }
}
