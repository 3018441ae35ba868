/*
 * Writes the captured Measurer into the designInfoProvider semantics property of whichever node
 * runs this block. p0 must be a SemanticsPropertyReceiver, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$$inlined$ConstraintLayout$1`(
    private val measurer: Measurer
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val semantics = p0 as SemanticsPropertyReceiver
        semantics.designInfoProvider = measurer
    }
}
