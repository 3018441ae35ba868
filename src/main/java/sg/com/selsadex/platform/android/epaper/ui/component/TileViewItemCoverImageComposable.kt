/*
 * Stores the arguments of one TileViewItemCoverImage call, painter included, and replays that call
 * against a given Composer, the shape Compose uses to restart a scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import epaper.data.ButtonState

internal class TileViewItemCoverImageComposable(
    private val buttonState: ButtonState,
    private val aspectRatio: Float,
    private val painter: AsyncImagePainter,
    private val modifier: Modifier,
    private val onItemClicked: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
): (Composer?, Int) -> Unit {

    /**
     * defaultBits is passed by position after named arguments, which Kotlin allows only while it
     * sits in its own slot. It must therefore stay the parameter that follows changedBits.
     */
    override fun invoke(
        composer: Composer?,
        changedBits: Int
    ) {
        TileViewItemCoverImage(
            buttonState = buttonState,
            aspectRatio = aspectRatio,
            painter = painter,
            modifier = modifier,
            onItemClicked = onItemClicked,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits
        )
    }
}
