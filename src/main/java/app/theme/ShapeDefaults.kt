package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape

object ShapeDefaults {
    /**
     * Passes rounded sizes 4, 8 and 16, in that order.
     */
    @JvmField
    val defaultShape = Shapes(small = RoundedCornerShape(4), medium = RoundedCornerShape(8), large = RoundedCornerShape(16))
}

/** The rounded corners of a card's image (the playlist posters): the medium shape. */
val Shapes.rounded: Shape get() = medium
