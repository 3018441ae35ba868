/*
 * Translates each Coil painter state into the shared ImageState. Loading and Success map
 * one-to-one, while Error, Empty and any other state become FAILED. Writing the MutableState
 * recomposes whatever reads it.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState

internal class TileViewItemCoverImageStateListener(
    private val imageState: MutableState<ImageState>
):  (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        imageState.value = when (state) {
            is AsyncImagePainter.State.Loading -> ImageState.LOADING
            is AsyncImagePainter.State.Success -> ImageState.SUCCESS
            else -> ImageState.FAILED
        }
    }

}
