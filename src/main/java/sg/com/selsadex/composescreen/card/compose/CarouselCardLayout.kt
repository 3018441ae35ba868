package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.ContentData

/**
 * The carousel card's constraint layout (CarouselCardContent): thumbnail, title, divider and the
 * byline footer of [ConstrainedCarouselLayout]; [titleLineCount] receives the title's line count,
 * [startBlock] runs on the footer's bookmark action and [endBlock] on its share action.
 */
@Composable
fun ConstraintLayoutScope.CarouselCardLayout(
    item: ContentData,
    titleLineCount: MutableState<Int>,
    startBlock: (ContentData) -> Unit,
    endBlock: (ContentData) -> Unit,
) = ConstrainedCarouselLayout(this, {}, item, titleLineCount, { startBlock(item) }, endBlock)()
