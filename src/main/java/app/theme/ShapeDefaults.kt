package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

object ShapeDefaults {
    /**
     * Passes rounded sizes 4, 8 and 16, in that order.
     */
    @JvmField
    val defaultShape = Shapes(small = RoundedCornerShape(4), medium = RoundedCornerShape(8), large = RoundedCornerShape(16))
}
