package sg.com.selsadex.platform.android.epaper.ui.theme

import androidx.compose.material3.ColorScheme as q
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color as x_2

import sg.com.selsadex.platform.android.theme.ThemeColors

/**
 * Only LIGHT is matched by name; any other type takes the dark value or branch throughout this
 * class.
 */
class EPaperPlatformColors(type: ThemeColors.Type, ) : ThemeColors(
    type
)
{
    init {
        when (type) {
            ThemeColors.Type.LIGHT -> lightColorScheme()
            else -> darkColorScheme()
        }
    }

    /**
     * Header and footer use the same two values in opposite order, so they swap between light and
     * dark.
     */
    private val header: x_2 by color(
        light = x_2.White,
        dark = x_2.Black,
    )
    fun getHeaderColor(): x_2 = header

    private val footer: x_2 by color(
        light = x_2.Black,
        dark = x_2.White,
    )
    fun getFooterColor(): x_2 = footer

    private val accentColor: x_2 by color(
        light = x_2.White,
        dark = x_2.White,
    )

    private val borderColor: x_2 by color(
        light = primaryButtonHover,
        dark = x_2.White,
    )

    private val dividerColor: x_2 by color(
        light = primaryButtonHover,
        dark = x_2.White,
    )

    /**
     * Any type other than LIGHT, including ones added later, gets darkColorScheme().
     */
    val colorScheme: q = if (type == ThemeColors.Type.LIGHT) lightColorScheme() else darkColorScheme()

    init {
        color(
            light = secondaryColorLight,
            dark = secondaryColorDark,
        )
    }
}

/* The palette's shades that these colours name: the primary button's hover and the secondary colour. */
private val primaryButtonHover = x_2(EPaperColors.steelBlue.toULong())
private val secondaryColorLight = x_2(EPaperColors.slateGray.toULong())
private val secondaryColorDark = x_2(EPaperColors.lightGray.toULong())
