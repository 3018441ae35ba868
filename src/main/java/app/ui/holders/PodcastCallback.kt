package app.ui.holders

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The shrinker's merged holder class of app.ui.holders: its instances are shared defaults and
 * markers (ViewBindingDefaults' two bindings, the image option's default updater, AppInitializer's
 * action-handler argument); the one member built code calls is the portrait video page's overlay
 * gradient.
 */
class PodcastCallback {
    companion object {
        /** A top-to-bottom gradient through [colors] (the theme's image overlay colours). */
        @JvmStatic
        fun gradientFrom(colors: List<Color>): Brush = Brush.verticalGradient(colors)
    }
}
