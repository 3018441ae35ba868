@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * The shrunk ten-argument TextStyle of the card bodies (CardContentLambda): colours and sizes in
 * their packed JVM form (Color and TextUnit as Long), [mask] the public constructor's $default
 * mask (a set bit leaves that parameter at its default: bit 0 colour, 7 letter spacing, 8 baseline
 * shift, 11 background, 12 decoration, 17 line height). A packed 0 size is TextUnit.Unspecified.
 */
internal fun TextStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
    background: Long, textDecoration: TextDecoration?, baselineShift: Int, lineHeight: Long, mask: Int
) = androidx.compose.ui.text.TextStyle(
    color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
    fontSize = TextUnit(fontSize),
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = TextUnit(letterSpacing),
    baselineShift = if (mask and (1 shl 8) != 0) null else BaselineShift(Float.fromBits(baselineShift)),
    background = if (mask and (1 shl 11) != 0) Color.Unspecified else Color(background.toULong()),
    textDecoration = textDecoration,
    lineHeight = TextUnit(lineHeight)
)
