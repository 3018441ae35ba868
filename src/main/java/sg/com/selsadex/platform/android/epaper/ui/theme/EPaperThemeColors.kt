package sg.com.selsadex.platform.android.epaper.ui.theme

import app.compose.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The e-paper v2 screens' colours of one theme (light or dark): the screen background and header,
 * the calendar's date and title text, and the light/dark pair a screen's own colour classes give.
 */
class EPaperThemeColors(val isDark: Boolean) {
    val backgroundColor: Color = if (isDark) Color.Black else Color.White
    val headerColor: Color = backgroundColor
    val dateColor: State<Color> = mutableStateOf(if (isDark) Color.White else Color.DarkGray)
    val titleColor: State<Color> = mutableStateOf(if (isDark) Color.White else Color.Black)

    /** The colour of this theme out of a light and a dark raw colour value. */
    fun colorState(light: Long, dark: Long): State<Color> = mutableStateOf(Color((if (isDark) dark else light).toULong()))

    fun themedColor(light: Long, dark: Long): State<Color> = colorState(light, dark)

    /** The colour of this theme out of a light and a dark colour. */
    fun colorState(light: Color, dark: Color): State<Color> = mutableStateOf(if (isDark) dark else light)

    fun themedColor(light: Color, dark: Color): State<Color> = colorState(light, dark)

    fun color(lightColor: Long, darkColor: Long): State<Color> = colorState(lightColor, darkColor)
}

/** The e-paper screens' theme colours; the light theme unless a screen provides another. */
object EPaperThemes {
    val LocalEPaperColors = staticCompositionLocalOf { EPaperThemeColors(isDark = false) }

    /** The e-paper theme around [content], as Java content classes call it (EpaperPageContent). Hand-driven. */
    @JvmStatic
    fun EPaperTheme(content: (androidx.compose.runtime.Composer, Int) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.compose { sg.com.selsadex.platform.android.epaper.ui.theme.EPaperTheme { content(currentComposer, 0) } }
}

val LocalEPaperColors get() = EPaperThemes.LocalEPaperColors

val LocalEPaperThemeColors get() = EPaperThemes.LocalEPaperColors

val LocalEPaperTheme get() = EPaperThemes.LocalEPaperColors
