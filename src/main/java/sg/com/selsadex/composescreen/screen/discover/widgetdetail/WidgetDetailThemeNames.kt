package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// The names the movie detail's hand-driven bodies give the theme's colours, pointed at ThemeColors'
// colour scheme: highlight = primary, accent = secondary container, divider = outline variant, the
// back button's background = surface variant; `(color).a` is a Color's packed value.
internal val ThemeColors.colors: ThemeColors get() = this
internal val ThemeColors.highlightColor: Lazy<Color> get() = lazyOf(colorScheme.primary)
internal val ThemeColors.accentColor: Lazy<Color> get() = lazyOf(colorScheme.secondaryContainer)
internal val ThemeColors.dividerColor: Lazy<Color> get() = lazyOf(colorScheme.outlineVariant)
internal fun ThemeColors.buttonBackground(): Long = colorScheme.surfaceVariant.a
internal val Color.a: Long get() = value.toLong()
