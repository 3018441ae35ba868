package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.layout.f_2
import androidx.compose.ui.p_2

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
            c_2.e0(this.changed or 1),
            defaultBits
        )
    }
}
