package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** Rounded shapes by corner percentage (100: the search field's pill, 10: a carousel card). */
object AdsIdProvider {
    @JvmStatic
    fun create(percent: Int): Shape = RoundedCornerShape(percent)
}
