package sg.com.selsadex.platform.android.epaper.ui.share

import coil.compose.AsyncImagePainter.State.Success
import coil.compose.AsyncImagePainter.State

/**
 * Calls imageLoaded only for Success states; every other state is ignored.
 */
internal class PainterStateListener(
    private val imageLoaded: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val state = p1 as State

        if (state is Success) {
            imageLoaded()
        }
    }
}
