package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import sg.com.selsadex.platform.android.epaper.R

// Static lambda
internal object DialogScreenButtonLambda : (RowScope, j_2, Int) -> Unit {
    /**
     * Skips through L() only when the change flags masked with 0x51 equal 16 and y() holds;
     * otherwise draws the gallery share label.
     */
    override fun invoke(rowScope: RowScope, composer: j_2, changed: Int) {
        if ((changed and 0x51) == 16 && (composer as n_2).y()) composer.L()
        else r0_2.b(x1.a_2.E(composer, R.string.gallery_share_button), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
