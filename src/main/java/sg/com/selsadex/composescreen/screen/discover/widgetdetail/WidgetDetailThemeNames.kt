package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.compose
import app.compose.read
import app.theme.ThemeColors

// The names the movie detail's hand-driven bodies give the theme's colours, pointed at ThemeColors'
// colour scheme: highlight = primary, accent = secondary container, divider = outline variant, the
// back button's background = surface variant (as a Color's packed value).
internal val ThemeColors.colors: ThemeColors get() = this
internal val ThemeColors.highlightColor: Lazy<Color> get() = lazyOf(colorScheme.primary)
internal val ThemeColors.accentColor: Lazy<Color> get() = lazyOf(colorScheme.secondaryContainer)
internal val ThemeColors.dividerColor: Lazy<Color> get() = lazyOf(colorScheme.outlineVariant)
internal fun ThemeColors.buttonBackground(): Long = colorScheme.surfaceVariant.value.toLong()

// The movie detail body's library calls by their compiled forms: a saved state made by [init]
// (rememberSaveable), a horizontal divider of a packed colour.
@Suppress("UNUSED_PARAMETER")
internal fun rememberSaveableOn(inputs: Array<Any?>, saver: Any?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any =
    composer.read { rememberSaveable(*inputs) { init()!! } }

@Suppress("UNUSED_PARAMETER")
internal fun dividerOn(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
    composer.compose { HorizontalDivider(modifier ?: Modifier, color = Color(color.toULong())) }
