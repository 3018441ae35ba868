/*
 * Shows the share error message as a Text built from the ErrorResult's errorMessage, skipped when
 * the flag test allows.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.compose
import sg.com.selsadex.platform.android.epaper.share.ErrorResult
import sg.com.selsadex.platform.android.epaper.share.ShareBase

// Non-static lambda (captures 1 value)
internal class SharingTitleLambda(sharingImageUri: ErrorResult) : (Composer, Int) -> Unit {
    /**
     * Stored as ShareBase, so invoke casts it back; the constructor's ErrorResult type makes that
     * cast succeed.
     */
    private val sharingImageUri: ShareBase = sharingImageUri

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text((sharingImageUri as ErrorResult).errorMessage) }
    }
}
