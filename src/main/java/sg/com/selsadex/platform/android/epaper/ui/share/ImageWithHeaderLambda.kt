package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2

// Static lambda
internal object ImageWithHeaderLambda : (p_2, j_2, Int) -> Unit {
    override fun invoke(modifier: p_2, composer: j_2, changed: Int) {
        // Same 0x51/16 skip rule as the button label; otherwise draws the fixed text "Default
        // Header".
        if ((changed and 0x51) == 16 && (composer as n_2).y()) composer.L()
        else r0_2.b("Default Header", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
