/*
 * Records an index and a grid row and column placement, optionally nesting another CardPosition as
 * a child; all fields are mutable.
 */
package sg.com.selsadex.platformdata.models.cards

import sg.com.selsadex.platformdata.enums.cards.GridPosition

data class CardPosition(
    var pos: Int = 0,
    var childPos: CardPosition? = null,
    var rowPosition: GridPosition = GridPosition.ROW_DEFAULT,
    var columnPosition: GridPosition = GridPosition.COL_DEFAULT,
)
