/*
 * Holds the arguments of one EPaperSharePopUp call and replays that call when invoked, so the
 * pop-up can be recomposed with identical inputs. The fifteen constructor values keep the order
 * EPaperSharePopUp expects, and only the composer is taken from the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.text.SimpleDateFormat
import kotlinx.collections.immutable.ImmutableMap
import sg.com.selsadex.platform.android.epaper.data.Publication

// Non-static lambda (captures 15 values)
internal class EPaperSharePopUpRecomposeLambda(
    private val modifier: Modifier,
    private val uri: Uri?,
    private val date: String,
    private val publication: Publication,
    private val textStyle: TextStyle,
    private val dateFormatPatternMap: ImmutableMap<Publication, SimpleDateFormat>?,
    private val testImage: Int,
    private val shareButtonBackgroundColor: Long,
    private val shareButtonIcon: Int,
    private val socialLogos: ImmutableMap<Publication, Int>?,
    private val shareHeaderLogos: ImmutableMap<Publication, Int>?,
    private val showSocialLogo: Boolean,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Flags come from the captures, not from changedFlags: changed is OR-ed with 1, both flag
        // words go through updateChangedFlags, and defaultBits is forwarded as stored.
        EPaperSharePopUp(modifier, uri, date, publication, textStyle, dateFormatPatternMap, testImage, shareButtonBackgroundColor, shareButtonIcon, socialLogos, shareHeaderLogos, showSocialLogo, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaultBits)
    }
}
