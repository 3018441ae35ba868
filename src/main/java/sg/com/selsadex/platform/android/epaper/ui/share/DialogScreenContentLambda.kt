/*
 * Calls DialogScreen again with the fifteen values captured at the first call, so the dialog's
 * content can be recomposed later from the same arguments. Each captured value is forwarded in its
 * original position, and only the composer comes from the current invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.text.SimpleDateFormat
import kotlinx.collections.immutable.ImmutableMap
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.share.ShareBase

// Non-static lambda (captures 15 values)
internal class DialogScreenContentLambda(
    private val modifier: Modifier,
    private val publication: Publication,
    private val date: String,
    private val textStyle: TextStyle,
    private val dateFormatPatternMap: ImmutableMap<Publication, SimpleDateFormat>?,
    private val sharingImageUri: ShareBase,
    private val shareButtonBackgroundColor: Long,
    private val shareButtonIcon: Int,
    private val socialLogos: ImmutableMap<Publication, Int>?,
    private val shareHeaderLogos: ImmutableMap<Publication, Int>?,
    private val showSocialLogo: Boolean,
    private val onErrorDismiss: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored. The captured changed has its low bit set before
        // passing through updateChangedFlags, changed1 only passes through updateChangedFlags, and
        // defaultBits goes through unchanged.
        DialogScreen(modifier, publication, date, textStyle, dateFormatPatternMap, sharingImageUri, shareButtonBackgroundColor, shareButtonIcon, socialLogos, shareHeaderLogos, showSocialLogo, onErrorDismiss, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaultBits)
    }
}
