package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as j_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.Modifier as p_2
import app.compose.compose

// Static lambda
internal object ImageWithHeaderLambda : (p_2, j_2, Int) -> Unit {
    override fun invoke(modifier: p_2, composer: j_2, changed: Int) {
        // Same 0x51/16 skip rule as the button label; otherwise draws the fixed text "Default
        // Header".
        if ((changed and 0x51) == 16 && (composer as n_2).skipping) composer.skipToGroupEnd()
        else composer.compose { Text("Default Header") }
    }
}
