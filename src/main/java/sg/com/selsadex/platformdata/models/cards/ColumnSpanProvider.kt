package sg.com.selsadex.platformdata.models.cards

/**
 * The number of grid columns each card width takes on the current device.
 */
interface ColumnSpanProvider {
    val full: Int
    val wide: Int
    val mediumLarge: Int
    val medium: Int
    val mediumSmall: Int
    val small: Int
}
