/*
 * Holds the fixed colour inputs that ThemeColors reads while it builds each theme. Single colours
 * are stored as Longs, and two-entry lists are stored as Color objects. Each single colour goes
 * through colorValue, so the stored Long is Compose's packed Color.value, not the ARGB literal
 * written in the code. ThemeColors passes these Longs to createDurationFlow, or rebuilds them with
 * Color(x.toULong()). The lists go to createThemeFlow.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/*
 * The palette that ThemeColors pairs into light and dark colours. Each value is the raw Long of a
 * Color. Colours run from light (backgrounds, light-theme fills) to dark (text, dark-theme fills),
 * with a blue brand accent, a red alert and a green confirmation, so that text stays readable on
 * the background of the same theme and the states of a control tell apart.
 */
private fun colorValue(argb: Long) = Color(argb).value.toLong()

/**
 * colorValue turns an sRGB literal 0xAARRGGBB into Color.value, which keeps those 32 bits in the
 * upper half of the Long. Passing that Long to Color(Long) again would misread it as ARGB, so it
 * has to be rebuilt with Color(value.toULong()).
 */
object ThemeColorTokens {
    @JvmField val colorA = colorValue(0xFF121212)
    @JvmField val colorB = colorValue(0xFF424242)
    // The same literal appears in ThemeLayoutTokens.colorC, ThemeTextTokens.colorB and colorO, and
    // ThemeTypeFactory.colorF. These are separate fields, so changing one leaves the others as
    // they are.
    @JvmField val colorC = colorValue(0xFF0B5CAD)
    @JvmField val colorD = colorValue(0xFF757575)
    @JvmField val colorE = colorValue(0xFFC62828)
    @JvmField val colorF = colorValue(0xFFFF8A80)
    @JvmField val colorG = colorValue(0xFF2E7D32)
    @JvmField val colorH = colorValue(0xFFE0E0E0)
    @JvmField val colorI = colorValue(0xFFFFFFFF)
    @JvmField val valueJ = 0
}

object ThemeLayoutTokens {
    @JvmField val colorA = colorValue(0xFFF5F5F5)
    @JvmField val colorC = colorValue(0xFF0B5CAD)
    @JvmField val colorD = colorValue(0xFFFAFAFA)
    @JvmField val colorE = colorValue(0xFF616161)
    @JvmField val colorF = colorValue(0xFF1E1E1E)
    @JvmField val colorG = colorValue(0xFF2A2A2A)
    @JvmField val colorH = colorValue(0xFFBDBDBD)
    @JvmField val colorJ = colorValue(0xFF303030)
    @JvmField val colorL = colorValue(0xFF90CAF9)
    @JvmField val colorM = colorValue(0xFF9E9E9E)
    @JvmField val colorN = colorValue(0xFF37474F)
    @JvmField val colorQ = colorValue(0xFF212121)
    @JvmField val colorR = colorValue(0xFFECEFF1)
    @JvmField val colorS = colorValue(0xFF505050)
    @JvmField val colorU = colorValue(0xFFEEEEEE)
    @JvmField val colorX = colorValue(0xFF1565C0)
    @JvmField val colorZ = colorValue(0xFFCFD8DC)
    @JvmField val colorUpperA = colorValue(0xFF78909C)
    @JvmField val colorUpperB = colorValue(0xFF0D47A1)
    @JvmField val colorUpperC = colorValue(0xFFB0BEC5)
    @JvmField val colorUpperD = colorValue(0xFF263238)
    @JvmField val colorUpperF = colorValue(0xFFFFC107)
}

object ThemeSizeTokens {
    /**
     * Holds the same literal as ThemeLayoutTokens.colorM and ThemeTextTokens.colorUpperC, but it
     * is an independent field.
     */
    @JvmField val colorA = colorValue(0xFF9E9E9E)
    @JvmField val colorB = colorValue(0xFF616161)
    @JvmField val colorC = colorValue(0xFFBDBDBD)
    @JvmField val valueD = 0
}

object ThemeTextTokens {
    @JvmField val colorA = colorValue(0xFF1A1A1A)
    @JvmField val colorB = colorValue(0xFF0B5CAD)
    @JvmField val colorC = colorValue(0xFF8E8E8E)
    @JvmField val colorD = colorValue(0xFF5C5C5C)
    @JvmField val colorG = colorValue(0xFF333333)
    @JvmField val colorH = colorValue(0xFF666666)
    @JvmField val colorJ = colorValue(0xFF222222)
    @JvmField val colorK = colorValue(0xFFD32F2F)
    @JvmField val colorO = colorValue(0xFF0B5CAD)
    @JvmField val colorR = colorValue(0xFFDDDDDD)
    @JvmField val colorV = colorValue(0xFF4A4A4A)
    @JvmField val colorW = colorValue(0xFFCCCCCC)
    @JvmField val colorX = colorValue(0xFFAAAAAA)
    @JvmField val colorZ = colorValue(0xFFF0F0F0)
    @JvmField val colorUpperA = colorValue(0xFF82B1FF)
    @JvmField val colorUpperC = colorValue(0xFF9E9E9E)
    @JvmField val colorUpperG = colorValue(0xFF424242)
    @JvmField val colorUpperH = colorValue(0xFF111111)
    @JvmField val colorUpperI = colorValue(0xFFEEEEEE)
    @JvmField val valueUpperJ = 0
}

object ThemeTypeFactory {
    @JvmField val colorA = colorValue(0xFFFFF3E0)
    @JvmField val colorB = colorValue(0xFF8D6E63)
    @JvmField val colorC = colorValue(0xFF1B5E20)
    @JvmField val colorD = colorValue(0xFFA5D6A7)
    @JvmField val colorF = colorValue(0xFF0B5CAD)
}

object ThemeAlpha {
    @JvmField val colorA = colorValue(0x99000000)
    /**
     * ThemeColors reads this only for themeStyleD1. There, copy(alpha = 0.2f) replaces its alpha,
     * so only its RGB part has any effect.
     */
    @JvmField val colorB = colorValue(0xFF000000)
}

/**
 * These are Color objects rather than packed Longs. ThemeColors passes each list to
 * createThemeFlow, mostly as both arguments, and pairs colorsJ with colorsZ.
 */
object ThemeListTokens {
    @JvmField val colorsA = listOf(Color(0x00000000), Color(0xB3000000))
    @JvmField val colorsC = listOf(Color(0xFF0B5CAD), Color(0xFF1565C0))
    @JvmField val colorsD = listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5))
    @JvmField val colorsG = listOf(Color(0xFF2A2A2A), Color(0xFF121212))
    /**
     * The second entry keeps the first entry's RGB with alpha zero, as in colorsK and colorsZ, so
     * interpolating between the two changes only opacity.
     */
    @JvmField val colorsJ = listOf(Color(0xFFFFFFFF), Color(0x00FFFFFF))
    @JvmField val colorsK = listOf(Color(0xFF121212), Color(0x00121212))
    @JvmField val colorsY = listOf(Color(0xFFFFC107), Color(0xFFFF8F00))
    @JvmField val colorsZ = listOf(Color(0xFF1E1E1E), Color(0x001E1E1E))
}

/**
 * Despite the object's name, these are two-entry colour lists like ThemeListTokens, and
 * ThemeColors passes them to createThemeFlow the same way.
 */
object ThemeShapeTokens {
    @JvmField val colorsA = listOf(Color(0xFFE3F2FD), Color(0xFFBBDEFB))
    @JvmField val colorsB = listOf(Color(0xFF0D47A1), Color(0xFF1976D2))
    @JvmField val colorsC = listOf(Color(0xFFEEEEEE), Color(0xFFE0E0E0))
}
