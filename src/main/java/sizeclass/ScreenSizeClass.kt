package sizeclass

/** A window width size class by number: 0 compact, 1 medium, 2 expanded. */
data class ScreenSizeClass(val value: Int)
