package sg.com.selsadex.platformdata.enums.cards

/**
 * Where a card sits in the grid: its own row or column, or spanning the full width or height.
 */
enum class GridPosition {
    ROW_DEFAULT,
    ROW_FULL,
    COL_DEFAULT,
    COL_FULL
}
