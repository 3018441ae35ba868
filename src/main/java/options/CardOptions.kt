package options

/** How a video card shows its player: filling the space it is given, or at 16:9 (the default). */
class CardOptions(val isFullScreen: Boolean = false)
