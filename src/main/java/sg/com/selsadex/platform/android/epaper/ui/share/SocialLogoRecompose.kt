/*
 * Captures the arguments of one SocialLogo call, so invoking it with a Composer repeats that call
 * with 1 ORed into the changed flags through updateChangedFlags. The second argument is unused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SocialLogoRecompose(
    private val modifier: Modifier?,
    private val socialLogo: Int,
    private val changed: Int,
    private val default: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        SocialLogo(
            modifier = modifier,
            socialLogo = socialLogo,
            p1 as Composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
