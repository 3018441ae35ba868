/*
 * Provides the row content of a share button as one stateless shared instance: a Text holding the
 * gallery_share_button string resource.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.compose
import sg.com.selsadex.platform.android.epaper.R

// Static lambda
internal object DialogScreenButtonLambda : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // When the flag test passes and the composer is skipping, the previous text is kept.
        if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text(stringResource(R.string.gallery_share_button)) }
    }
}
