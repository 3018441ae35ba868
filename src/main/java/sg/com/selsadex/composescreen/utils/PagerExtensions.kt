package sg.com.selsadex.composescreen.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

import kotlin.math.abs

@Composable
fun OnBottomReached(
    pagerState: PagerState,
    page: Int,
    loadMore: () ->
    Unit) {
    // derivedStateOf re-evaluates on every layout change but notifies readers only when the
    // true/false result flips.
    val shouldLoadMore = remember {
        derivedStateOf {
            pagerState.layoutInfo.visiblePagesInfo.any {
                it.index == (pagerState.pageCount - 1)
            }
        }
    }

    // Convert the state into a cold flow and collect
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow skips equal consecutive values, so loadMore runs once each time the last
        // page comes into view, not on every frame.
        snapshotFlow { shouldLoadMore.value }
            .collect {
                // if should load more, then invoke loadMore
                if (it) loadMore()
            }
    }
}

fun PagerState.currentPageOffsetFraction(): Float {
    val offSet = currentPageOffsetFraction + currentPage + (currentPage - 2)
    // Clamping the magnitude to 1 keeps the result within 0..1.
    return 1f - abs(offSet).coerceAtMost(1.0f)
}


// Maps a page position onto an index within a single run of pageCount pages
fun wrapIndex(currentPage: Int, initialPage: Int, pageCount: Int, loopCount: Int): Int {
    // Example: with pageCount 5, initialPage 0 and loopCount 0, page 7 gives 7, which the range
    // check folds to 2.
    val pageRemainder = loopCount * pageCount
    val index = when (pageRemainder) {
        0 -> currentPage - initialPage
        else -> currentPage - initialPage - currentPage.floorDiv(pageRemainder) * pageRemainder
    }
    // mod is non-negative for a positive pageCount, so negative indices also land in range. A
    // pageCount of 0 throws here.
    return if (index !in 0..(pageCount - 1))
        abs(index.mod(pageCount))
    else index
}
