package widgetsize

import androidx.compose.ui.geometry.Size

/** A discover widget card's width in dp, from its style's size (the discover screen sizes each card). */
fun cardWidth(style: Size): Float = style.width

/** A discover widget card's height in dp, from its style's size. */
fun cardHeight(style: Size): Float = style.height
