/*
 * Supplies the label content for a gradient button: each instance's invoke either skips when
 * allowed or emits a single 24sp semibold caption Text, with the variant choosing the string. The
 * two shared instances hold variants 0 and 1.
 */
package sg.com.selsadex.composescreen.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import typography.createCaptionTextStyle
import androidx.compose.ui.res.stringResource
import app.compose.read
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import app.compose.compose

/**
 * Variant 0 shows the first label; every other value, including 1, falls to the else branch and
 * its second label.
 */
class GradientButtonContent(@JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {
    companion object {
        @JvmField
        val primary = GradientButtonContent(0)

        @JvmField
        val secondary = GradientButtonContent(1)
    }

    /**
     * p1 must be a RowScope and is only cast, p2 must be the composer and p3 the changed flags; a
     * wrong type throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The variant selects which label the gradient button shows
        when (variant) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Mask 0x11 keeps bits 0 and 4; skipping needs exactly bit 4, so flags 16 or 48
                // may skip while 17 or 1 recompose.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stringResource = composer.read { stringResource(2132083598) }
                    // The caption style is read from the composer, then copied with weight and
                    // size overridden, leaving its other settings as they are.
                    val captionTextStyle = composer.read { createCaptionTextStyle() }
                    val fontWeight = FontWeight.SemiBold
                    val textUnit = 24.sp
                    composer.compose { Text(text = stringResource, style = captionTextStyle.copy(fontWeight = fontWeight, fontSize = textUnit)) }
                }

                return Unit
            }

            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as variant 0.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stringResource2 = composer.read { stringResource(2132083387) }
                    val captionTextStyle2 = composer.read { createCaptionTextStyle() }
                    val fontWeight2 = FontWeight.SemiBold
                    val textUnit2 = 24.sp
                    composer.compose { Text(text = stringResource2, style = captionTextStyle2.copy(fontWeight = fontWeight2, fontSize = textUnit2)) }
                }

                return Unit
            }
        }
    }
}
