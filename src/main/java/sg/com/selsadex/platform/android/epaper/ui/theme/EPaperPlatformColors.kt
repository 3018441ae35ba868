/*
 * Supplies the e-paper theme's colours: each private property hands a light and a dark value to
 * the color delegate inherited from ThemeColors, and the header and footer are read through
 * getters. The Material colour scheme is picked once at construction from the theme type. Border
 * and divider use the palette's primary-button hover shade in light mode and white in dark.
 */
package sg.com.selsadex.platform.android.epaper.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

import sg.com.selsadex.platform.android.theme.ThemeColors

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
     * Header and footer take opposite values, so the two bars contrast in either mode: white
     * header over black footer in light, and the reverse in dark.
     */
    private val header: Color by color(
        light = Color.White,
        dark = Color.Black,
    )
    fun getHeaderColor(): Color = header

    private val footer: Color by color(
        light = Color.Black,
        dark = Color.White,
    )
    fun getFooterColor(): Color = footer

    private val accentColor: Color by color(
        light = Color.White,
        dark = Color.White,
    )

    private val borderColor: Color by color(
        light = primaryButtonHover,
        dark = Color.White,
    )

    private val dividerColor: Color by color(
        light = primaryButtonHover,
        dark = Color.White,
    )

    /**
     * Any type other than LIGHT, including ones added later, gets darkColorScheme().
     */
    val colorScheme: ColorScheme = if (type == ThemeColors.Type.LIGHT) lightColorScheme() else darkColorScheme()

    init {
        color(
            light = secondaryColorLight,
            dark = secondaryColorDark,
        )
    }
}

/* The palette's shades that these colours name: the primary button's hover and the secondary colour. */
private val primaryButtonHover = Color(EPaperColors.steelBlue.toULong())
/**
 * Light and dark secondary shades passed to color() in the second init block.
 */
private val secondaryColorLight = Color(EPaperColors.slateGray.toULong())
private val secondaryColorDark = Color(EPaperColors.lightGray.toULong())
