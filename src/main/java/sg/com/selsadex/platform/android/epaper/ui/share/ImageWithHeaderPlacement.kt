/*
 * Places the measured slots. The width-limited header is centred at the top. The image goes below
 * the header height plus the date-line offset, and the logo is centred under the image when
 * showSocialLogo is set. The plain header Placeable only supplies its height and is never placed.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.Placeable

internal class ImageWithHeaderPlacement(
    private val headerConstraintToImageWidth: Placeable,
    private val imagePlaceable: Placeable,
    private val headerPlaceable: Placeable,
    private val multipleDateLineOffset: Int,
    private val showSocialLogo: Boolean,
    private val socialLogo: Placeable,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(p1 as PlacementScope) {
            // Centring example: a 1000px image with an 800px header gives x = (1000 - 800) / 2 =
            // 100. placeRelative mirrors x in right-to-left layouts.
            headerConstraintToImageWidth.placeRelative(
                (imagePlaceable.width - headerConstraintToImageWidth.width) / 2,
                0,
            )
            imagePlaceable.placeRelative(
                0,
                headerPlaceable.height + multipleDateLineOffset,
            )
            if (showSocialLogo) {
                socialLogo.placeRelative(
                    (imagePlaceable.width - socialLogo.width) / 2,
                    headerPlaceable.height + multipleDateLineOffset + imagePlaceable.height,
                )
            }
        }
    }
}
