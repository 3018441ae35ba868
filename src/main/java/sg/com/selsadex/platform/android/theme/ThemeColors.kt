package sg.com.selsadex.platform.android.theme

import androidx.compose.ui.graphics.Color

abstract class ThemeColors(
    val type: Type
) {
    enum class Type {
        LIGHT,
        DARK,
    }

    /**
     * Resolved once on first read from the fixed type, then cached by the lazy delegate.
     */
    fun color(
        light: Color,
        dark: Color,
    ): Lazy<Color> = lazy {
        when (type) {
            Type.LIGHT -> light
            Type.DARK -> dark
        }
    }
}
