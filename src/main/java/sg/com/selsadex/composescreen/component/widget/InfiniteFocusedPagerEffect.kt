package sg.com.selsadex.composescreen.component.widget

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState

/**
 * Observes the pager's current page and hands every emitted value to
 * [FocusedWidgetSwipeCollector], which reports focused-widget swipes.
 */
internal suspend fun infiniteFocusedPagerEffect(
    pagerState: PagerState,
    startIndex: Int,
    pageSize: Int,
    onFocusedWidgetSwipe: (Boolean) -> Unit,
) {
    // snapshotFlow emits the page in effect when collection starts, then only when it changes, so
    // the collector never sees the same page twice in a row.
    snapshotFlow { pagerState.currentPage }
        .collect(FocusedWidgetSwipeCollector(startIndex, pageSize, onFocusedWidgetSwipe))
}
