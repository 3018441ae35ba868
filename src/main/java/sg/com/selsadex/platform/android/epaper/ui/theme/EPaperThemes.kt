/*
 * Runs content under the shared PlatformTheme, with colours built by EPaperPlatformColors for the
 * requested type and exposed through LocalColors.
 */
package sg.com.selsadex.platform.android.epaper.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

import sg.com.selsadex.platform.android.theme.PlatformColors
import sg.com.selsadex.platform.android.theme.PlatformTheme
import sg.com.selsadex.platform.android.theme.ThemeColors

/**
 * Without a provider, reads get the light e-paper colours; as a static local, a new provided value
 * recomposes the whole subtree beneath it.
 */
val LocalColors =
    staticCompositionLocalOf<PlatformColors> { EPaperPlatformColors(ThemeColors.Type.LIGHT) }

@Composable
fun EPaperTheme(content: @Composable () -> Unit) {
    // themeColors builds a new EPaperPlatformColors for each type it is given.
    PlatformTheme(
        themeColors = { type -> EPaperPlatformColors(type) },
        localColors = LocalColors,
        content = content,
    )
}
