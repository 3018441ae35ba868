package epaper.data

/** One e-paper publication tab: its title and its icon (a drawable) for the light and the dark theme. */
data class EPaperTabItem(val title: String, val iconResLight: Int, val iconResDark: Int)
