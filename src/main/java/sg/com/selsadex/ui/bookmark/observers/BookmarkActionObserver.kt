/*
 * Turns each FeedState it observes into bookmark screen output: an empty state or a list becomes a
 * new BookmarksViewModel.uiState value, and an error opens a dialog instead. Any other FeedState
 * leaves uiState as it is.
 */
package sg.com.selsadex.ui.bookmark.observers

import android.content.Context
import androidx.lifecycle.Observer
import feedstate.BookmarkDialogLauncher
import app.feed.state.BookmarkEmpty
import app.feed.state.ErrorState
import app.feed.state.FeedState
import app.feed.state.ListState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.ui.bookmark.BookmarksSuccess
import sg.com.selsadex.ui.bookmark.BookmarksViewModel
import sg.com.selsadex.ui.bookmark.EmptyBookmarkItem

class BookmarkActionObserver(
    private val context: Context?,
    private val viewModel: BookmarksViewModel
) : Observer<FeedState>, KoinComponent {

    /**
     * Resolved lazily through Koin on first use and then cast to BookmarkDialog, so only the error
     * branch touches it.
     */
    private val dialog: BookmarkDialogLauncher by inject()

    /**
     * An ErrorState needs a non-null context, because the dialog call asserts it.
     */
    override fun onChanged(action: FeedState) {
        when (action) {
            is BookmarkEmpty -> viewModel.uiState.value = EmptyBookmarkItem
            is ListState -> {

                // The list is cast without checks to nullable FeedData, so both null entries and
                // the items pass into BookmarksSuccess as they are.
                viewModel.uiState.value = BookmarksSuccess(@Suppress("UNCHECKED_CAST") (action.list as List<FeedData?>))

            }
            is ErrorState -> {
                (dialog as BookmarkDialog).show(context!!, action.error)
            }
        }
    }
}
