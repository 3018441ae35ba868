/*
 * Stores the modifier, shimmer brush and content scale of one EPaperCoverShimmerSkeleton call.
 * Invoking it with a Composer repeats that call, so the skeleton can be drawn again with identical
 * inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier

internal class EPaperCoverShimmerSkeletonSlot(
    private val modifier: Modifier,
    private val shimmer: Brush,
    private val contentScale: ContentScale,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // The same Brush instance is passed each time, and the changed mask goes through
        // updateChangedFlags with its lowest bit set.
        EPaperCoverShimmerSkeleton(
            modifier,
            shimmer,
            contentScale,
            composer,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
