package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * This function is used to start observing the current page of the given pager.
 *
 * @param[pagerState] The pager state.
 * @param[currentPageListener] The current page listener.
 *
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun observePagerCurrentPage(
    pagerState: PagerState,
    currentPageListener: (Int) -> Unit,
) {
    // snapshotFlow emits the current page first and then only on changes. collect never returns,
    // so this runs until the calling coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        currentPageListener.invoke(page)
    }
}
