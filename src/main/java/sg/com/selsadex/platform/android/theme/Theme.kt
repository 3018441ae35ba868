package sg.com.selsadex.platform.android.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperPlatformColors

@Composable
fun PlatformTheme(
    themeColors: (ThemeColors.Type) -> PlatformColors,
    localColors: ProvidableCompositionLocal<PlatformColors>,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) themeColors(ThemeColors.Type.DARK) else themeColors(ThemeColors.Type.LIGHT)

    // Supplies the chosen palette to localColors for everything inside content.
    CompositionLocalProvider(
        localColors provides colors,
    ) {
        // Throws ClassCastException unless themeColors returns an EPaperPlatformColors.
        MaterialTheme(
            colorScheme = (colors as EPaperPlatformColors).colorScheme,
            content = content
        )
    }
}
