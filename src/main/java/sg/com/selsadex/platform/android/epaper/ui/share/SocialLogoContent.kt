/*
 * Composable body for the logo slot that draws SocialLogo with the given drawable id, unless the
 * composer can skip the group.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.runtime.Composer

internal class SocialLogoContent(
    private val socialLogoDrawable: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SocialLogo(null, socialLogoDrawable, composer, 0, 1)
        }
    }
}
