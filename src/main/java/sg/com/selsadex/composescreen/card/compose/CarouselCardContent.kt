/*
 * Returns a ColumnScope content lambda instead of drawing anything itself. Each time the caller
 * runs that lambda, it creates a ConstraintLayout that fills the available size, and
 * CarouselCardLayout places the item inside it with the same MutableIntState and callbacks.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.content.ContentData

/** Content of the carousel card: a constraint layout spanning the whole card. */
fun CarouselCardContent(
    item: ContentData,
    modifier: MutableIntState,
    startBlock: (ContentData) -> Unit,
    endBlock: (ContentData) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        CarouselCardLayout(item, modifier, startBlock, endBlock)
    }
}
