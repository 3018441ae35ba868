package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sg.com.selsadex.platform.android.theme.ThemeColors.Type
import theme.AppColors
import theme.LocalAppColors

/** The app's Compose theme: its colours, spacing and typography, provided to the content. */
object AppTheme {
    /** The colours of the theme in effect. */
    @JvmField
    val LocalThemeColors = staticCompositionLocalOf { ThemeColors(Type.LIGHT) }

    /** The spacing of the theme in effect. */
    @JvmField
    val LocalSpacing = staticCompositionLocalOf { ThemeSpecs.compactSpec }

    /** The screen dimensions of the theme in effect (paddings by role, e.g. horizontalPadding). */
    val spacing get() = theme.LocalAppDimensions

    /** The space around a feed item (the ad slot between cards): the 8 of the fixed spacing values. */
    val SpacingDimensions.itemSpacing: Dp get() = dimension03.dp

    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    /**
     * Lays [content] out in the light or the dark theme ([darkTheme], by default the system's).
     * [dynamicColor] is passed by the callers; the theme has no dynamic colours.
     */
    @JvmStatic
    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        val themeColors = remember(darkTheme) { ThemeColors(if (darkTheme) Type.DARK else Type.LIGHT) }
        val appColors = remember(darkTheme) { AppColors(darkTheme) }
        CompositionLocalProvider(LocalThemeColors provides themeColors, LocalAppColors provides appColors) {
            MaterialTheme(themeColors.colorScheme, ShapeDefaults.defaultShape, AppThemeProvider.appTypography, content)
        }
    }

    /** [content] in the theme of the system's light or dark setting, as the screens write it: AppTheme { ... }. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Theme(content = content)
}
