package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The layout ids of a standard card's tap areas. */
object CardViewIds {
    const val rank = "rank"
    const val position = "position"
    const val cornerIcon = "cornerIcon"
    const val cornerImage = "cornerImage"
    const val stagger = "stagger"
    const val mainTextAreaCompose = "mainTextAreaCompose"
    const val summaryAreaCompose = "summaryAreaCompose"
    const val metadataAreaCompose = "metadataAreaCompose"
}

/** The horizontal padding of a card's text column. */
val pagePadding = 16.dp

/** The fixed spacings and text size of the ranked card. */
val padding4 = 4.dp
val padding14 = 14.dp
val padding16 = 16.dp
val padding20 = 20.dp
val fontSize16 = 16.sp
