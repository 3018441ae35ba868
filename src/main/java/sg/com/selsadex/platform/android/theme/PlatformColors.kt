package sg.com.selsadex.platform.android.theme

/** The colours a platform theme (PlatformTheme) provides: a theme's colour set, light or dark. */
typealias PlatformColors = ThemeColors
