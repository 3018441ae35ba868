package gradient

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brushes from a theme's colour lists (the account toggle's off state, the story card overlay). */
object GradientBrushes {
    /** A linear gradient through the given colours (entries that are not Colors are skipped). */
    fun fromColors(colors: List<*>): Brush = Brush.linearGradient(colors.filterIsInstance<Color>())
}
