package epaper.data

/**
 * The labels over an e-paper cover or tile: the edition's day of the week (large), its date (small)
 * and a custom line (empty on tiles).
 */
data class EPaperCoverData(val dateLarge: String, val dateSmall: String, val customText: String = "") {
    val dayOfWeekTitleText: String get() = dateLarge
    val dateTitleText: String get() = dateSmall
}

/** The label of the button on the cover. */
data class EPaperCoverButtonData(val buttonText: String)

/** The cover button's state is the tile button's (the edition's download, ButtonState). */
typealias EPaperCoverButtonState = ButtonState
