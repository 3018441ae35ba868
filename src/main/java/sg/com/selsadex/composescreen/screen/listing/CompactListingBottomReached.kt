/*
 * Calls loadMore for each true value the state emits; snapshotFlow drops repeated values, so it
 * fires once at start if already true and again on each change from false to true.
 */
package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun loadMoreOnBottomReached(
    shouldLoadMore: State<Boolean>,
    loadMore: () -> Unit
) {
    snapshotFlow {
        shouldLoadMore.value
    }.collect { shouldLoadMoreNow ->
        if (shouldLoadMoreNow) {
            loadMore()
        }
    }
}
