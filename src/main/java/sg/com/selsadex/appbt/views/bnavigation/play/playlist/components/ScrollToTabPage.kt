package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * This function is used to scroll to the tab page.
 *
 * @param[pagerState] The pager state.
 * @param[index] The pager page index.
 *
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun scrollToTabPage(
    pagerState: PagerState,
    index: Int,
) {
    // Does nothing while the pager has no pages. Otherwise the index is passed on without a range
    // check.
    if (pagerState.pageCount != 0) {
        pagerState.animateScrollToPage(index)
    }
}
