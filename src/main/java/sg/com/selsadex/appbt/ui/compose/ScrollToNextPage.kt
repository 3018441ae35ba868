/*
 * Animates the pager one page past the current page, suspending meanwhile.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
