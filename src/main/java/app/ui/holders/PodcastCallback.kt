package app.ui.holders

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The shrinker's merged holder class (README: ViewBindingDefaults); written here with the one
 * role a built file calls: the portrait video page's overlay gradient.
 */
class PodcastCallback {
    companion object {
        /** A top-to-bottom gradient through [colors] (the theme's image overlay colours). */
        @JvmStatic
        fun gradientFrom(colors: List<Color>): Brush = Brush.verticalGradient(colors)
    }
}
