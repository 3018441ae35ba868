package sg.com.selsadex.platform.android.epaper.ui.share

import coil.compose.AsyncImagePainter.State.Success as f_2
import coil.compose.AsyncImagePainter.State as g_2

/**
 * Calls imageLoaded only for f_2 states; every other state is ignored.
 */
internal class PainterStateListener(
    private val imageLoaded: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val state = p1 as g_2

        if (state is f_2) {
            imageLoaded()
        }
    }
}
