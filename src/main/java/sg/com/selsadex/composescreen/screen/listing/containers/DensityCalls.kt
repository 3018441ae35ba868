package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Density.toPx of a Dp given as an Int of dp, under the shrunk name the measure policies call it by. */
internal fun Density.h0(dp: Int): Float = dp.dp.toPx()
