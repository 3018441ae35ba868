package base

import androidx.compose.ui.graphics.Color
import app.theme2.ThemedColorSupplier
import sg.com.selsadex.platform.android.theme.ThemeColors.Type

/**
 * Holds a theme type in [value]; each colour built here picks its light or dark value from that
 * type when it is first read.
 */
abstract class AbstractHolder(@JvmField val value: Type) {
    @Suppress("UNCHECKED_CAST")
    fun createDurationFlow(light: Long, dark: Long): Lazy<Color> =
        lazy(ThemedColorSupplier(this, light, dark) as () -> Color)

    fun createThemeFlow(light: List<Color>, dark: List<Color>): Lazy<List<Color>> =
        lazy { if (value == Type.LIGHT) light else dark }
}
