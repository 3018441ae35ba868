package sg.com.selsadex.composescreen.screen.home

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.compose.compose
import app.theme.ThemeColors

/**
 * The home icons' library calls (HomeImageContent), whose Compose forms take value-class colours that
 * Java cannot pass: the theme's icon tint (on-surface) and image tint (primary), as packed colours.
 */
object HomeIcons {
    @JvmStatic
    fun iconTint(colors: ThemeColors): Long = colors.colorScheme.onSurface.value.toLong()

    @JvmStatic
    fun imageTint(colors: ThemeColors): Long = colors.colorScheme.primary.value.toLong()

    /** An icon of [painter] tinted [tint] (a packed Color). */
    @JvmStatic
    fun icon(painter: Painter, description: String?, tint: Long, composer: Composer) =
        composer.compose { Icon(painter, description, tint = Color(tint.toULong())) }

    /** An image of [painter] drawn in [tint] (a packed Color, blend mode SrcIn). */
    @JvmStatic
    fun tintedImage(painter: Painter, tint: Long, composer: Composer) =
        composer.compose { Image(painter, null, colorFilter = ColorFilter.tint(Color(tint.toULong()), BlendMode.SrcIn)) }
}
