/*
 * Cover click handler that calls onItemClicked only when the image state reads FAILED at the
 * moment of the tap. Any other state swallows the tap.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.MutableState
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState

internal class TileViewItemCoverClickAction(
    private val imageState: MutableState<ImageState>,
    private val onItemClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (imageState.value == ImageState.FAILED) {
            onItemClicked.invoke()
        }
    }
}
