/*
 * Re-invokes TileViewItemCover with the image request, button state, modifier, dark-mode flag and
 * click callback stored at construction. Its (Composer?, Int) -> Unit type is the shape of a
 * Compose restart block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import epaper.data.ButtonState
import coil.request.ImageRequest

internal class TileViewItemCoverContent(
    private val imageRequest: ImageRequest,
    private val buttonState: ButtonState,
    private val modifier: Modifier,
    private val isDarkModeEnabled: Boolean,
    private val onItemClicked: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer?, Int) -> Unit {
    /**
     * The stored changedBits is ORed with 1, Compose's force bit, before updateChangedFlags runs;
     * defaultBits is forwarded as captured.
     */
    override fun invoke(
        composer: Composer?,
        changedBits: Int
    ) {
        TileViewItemCover(
            imageRequest = imageRequest,
            buttonState = buttonState,
            modifier = modifier,
            isDarkModeEnabled = isDarkModeEnabled,
            onItemClicked = onItemClicked,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits
        )
    }
}
