package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.content.ContentData

internal suspend fun trackPortraitVideoSwipe(
    sendOnSwipeAnalytics: (String) -> Unit,
    visualStoriesContents: List<ContentData>,
    pagerState: PagerState,
    isFirstTimePlay: MutableState<Boolean>
) {
    // The first run only clears the flag; later runs report the page that is now shown.
    if (isFirstTimePlay.value) {
        isFirstTimePlay.value = false
    } else {
        // Throws if the pager's current page is past the end of visualStoriesContents, so the list
        // must match the pager's pages.
        sendOnSwipeAnalytics(visualStoriesContents[pagerState.currentPage].video?.firstOrNull()?.id.orEmpty())
    }
}
