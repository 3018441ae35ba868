@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer as j_2
import androidx.compose.ui.graphics.Brush as s_2
import androidx.compose.ui.layout.ContentScale as f_2
import androidx.compose.ui.Modifier as p_2

/**
 * Stores one EPaperCoverShimmerSkeleton call's arguments for a later identical call.
 */
internal class EPaperCoverShimmerSkeletonSlot(
    private val modifier: p_2,
    private val shimmer: s_2,
    private val contentScale: f_2,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * invalidationCounter is unused. changed gets bit 0 set, then passes through c_2.e0.
     */
    override fun invoke(composer: j_2?, invalidationCounter: Int) {
        EPaperCoverShimmerSkeleton(
            modifier,
            shimmer,
            contentScale,
            composer as j_2?,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
