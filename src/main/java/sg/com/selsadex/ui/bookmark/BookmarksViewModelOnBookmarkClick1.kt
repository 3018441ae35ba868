package sg.com.selsadex.ui.bookmark

import kotlinx.coroutines.CoroutineScope
import sg.com.selsadex.composescreen.screen.listing.IndexedListingAction
import sg.com.selsadex.platformdata.bookmarks.BookmarkException
import app.feed.state.ErrorState

/**
 * Coroutine body run when a bookmark is clicked.
 *
 * @param parentPosition is the position of the parent in the UI.
 */
internal class BookmarksViewModelOnBookmarkClick1(
    private val bookmarksViewModel: BookmarksViewModel,
    private val parentPosition: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the bookmark action in a try catch clause. On a [BookmarkException],
     * post an error to the view model's error live data.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Only BookmarkException is caught. Any other exception propagates to the launching scope.
        try {
            // 1 is the action's type
            IndexedListingAction(parentPosition, 1, bookmarksViewModel).invoke()
        } catch (exception: BookmarkException) {
            // postValue works from any thread, and this coroutine need not run on main.
            bookmarksViewModel.errorLiveData.postValue(ErrorState(exception))
        }
    }
}
