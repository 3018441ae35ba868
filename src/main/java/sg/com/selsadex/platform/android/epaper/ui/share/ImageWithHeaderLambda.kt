/*
 * Supplies a fixed "Default Header" Text as header content; the Modifier argument is not applied
 * to it.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.compose

// Static lambda
internal object ImageWithHeaderLambda : (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // The skip test keeps the earlier text when the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text("Default Header") }
    }
}
