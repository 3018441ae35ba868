/*
 * Captures every argument of one ImageWithHeader call, so invoking it with a Composer repeats that
 * call; the second argument is ignored. The file-level suppression lets the file compile calls to
 * members that are not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ImageWithHeaderRecompose(
    private val modifier: Modifier?,
    private val imageUri: Uri?,
    private val imageLoaded: (() -> Unit)?,
    private val testImage: Int,
    private val header: (Modifier, Composer, Int) -> Any?,
    private val socialLogoDrawable: Int,
    private val showSocialLogo: Boolean,
    private val dateHeaderLineCount: Int,
    private val changed: Int,
    private val default: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // The captured changed flags get 1 ORed in and pass through updateChangedFlags, while
        // default is forwarded unchanged.
        ImageWithHeader(
            modifier = modifier,
            imageUri = imageUri,
            imageLoaded = imageLoaded,
            testImage = testImage,
            header = header,
            socialLogoDrawable = socialLogoDrawable,
            showSocialLogo = showSocialLogo,
            dateHeaderLineCount = dateHeaderLineCount,
            p1 as Composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
