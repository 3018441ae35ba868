package sg.com.selsadex.platform.android.epaper.ui.theme

import androidx.compose.material3.q
import androidx.compose.material3.r_2
import androidx.compose.ui.graphics.x_2

import sg.com.selsadex.platform.android.theme.ThemeColors

/**
 * Only LIGHT is matched by name; any other type takes the dark value or branch throughout this
 * class.
 */
class EPaperColors(type: ThemeColors.Type, ) : ThemeColors(
    type
)
{
    init {
        when (type) {
            ThemeColors.Type.LIGHT -> r_2.f()
            else -> r_2.c()
        }
    }

    /**
     * Header and footer use the same two values in opposite order, so they swap between light and
     * dark.
     */
    private val headerColor: x_2 by color(
        light = x_2.f,
        dark = x_2.b,
    )
    fun getHeaderColor(): x_2 = headerColor

    private val footerColor: x_2 by color(
        light = x_2.b,
        dark = x_2.f,
    )
    fun getFooterColor(): x_2 = footerColor

    private val accentColor: x_2 by color(
        light = x_2.f,
        dark = x_2.f,
    )

    private val borderColor: x_2 by color(
        light = primaryButtonHover,
        dark = x_2.f,
    )

    private val dividerColor: x_2 by color(
        light = primaryButtonHover,
        dark = x_2.f,
    )

    /**
     * Any type other than LIGHT, including ones added later, gets r_2.c().
     */
    val colorScheme: q = if (type == ThemeColors.Type.LIGHT) r_2.f() else r_2.c()

    init {
        color(
            light = secondaryColorLight,
            dark = secondaryColorDark,
        )
    }
}
