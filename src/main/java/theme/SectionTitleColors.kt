package theme

import androidx.compose.ui.graphics.Color

/**
 * The background of a feed section's title bar when the feed names no colour of its own (or one
 * that cannot be read): a light grey that dark title text stays readable on.
 */
val SectionTitleBackground = Color(0xFFF0F0F0)
