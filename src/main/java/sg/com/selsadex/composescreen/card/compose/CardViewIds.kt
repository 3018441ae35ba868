package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.unit.dp

/** The layout ids of a standard card's tap areas. */
object CardViewIds {
    const val rank = "rank"
    const val position = "position"
    const val cornerIcon = "cornerIcon"
}

/** The horizontal padding of a card's text column. */
val pagePadding = 16.dp
