package app.themescheme

import app.theme2.ThemeColorTokens
import app.theme2.ThemeTextTokens
import base.AbstractHolder
import sg.com.selsadex.platform.android.theme.ThemeColors.Type

/** Colours built for one theme type whose flows ThemeColors does not keep. */
class ThemeBaseScheme(type: Type) : AbstractHolder(type)

/**
 * The colours of an action (icon, label) in one of two strengths: [variant] 1 is the primary one,
 * in the brand accent, any other value the secondary one, in grey.
 */
class MotionScheme(type: Type, @JvmField val variant: Int) : AbstractHolder(type) {
    private val accent = if (variant == 1) ThemeColorTokens.colorC else ThemeColorTokens.colorD

    @JvmField val iconColor = createDurationFlow(accent, ThemeColorTokens.colorH)
    @JvmField val labelColor = createDurationFlow(accent, ThemeColorTokens.colorI)
    @JvmField val color = createDurationFlow(accent, ThemeTextTokens.colorUpperA)
    @JvmField val themeStyleT3 = createDurationFlow(ThemeColorTokens.colorH, ThemeColorTokens.colorB)
    @JvmField val themeStyleF3 = createDurationFlow(ThemeColorTokens.colorI, ThemeColorTokens.colorA)
    @JvmField val themeStyleG3 = createDurationFlow(ThemeColorTokens.colorA, ThemeColorTokens.colorI)
}

/** Further colours of a theme type: the text on filled buttons and an accent tint. */
class ThemeExtras(type: Type) : AbstractHolder(type) {
    @JvmField val buttonTextColor = createDurationFlow(ThemeColorTokens.colorI, ThemeColorTokens.colorA)
    @JvmField val themeStyleF = createDurationFlow(ThemeColorTokens.colorC, ThemeTextTokens.colorUpperA)
}
