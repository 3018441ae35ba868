package tasks

import app.bookmarks.BookmarksLoader
import java.util.concurrent.Callable

/**
 * One background request on a repository, by [kind]; [requestTracker] holds the request while it
 * runs, so a second one is not started meanwhile. Kind 8: the stored bookmark of article [id]
 * (IndexedListingAction, a tapped bookmark).
 */
class RepositoryTasks(
    private val repository: BookmarksLoader,
    private val kind: Int,
    private val id: String,
    private val requestTracker: RequestTracker,
) : Callable<Any> {
    override fun call(): Any {
        requestTracker.activeRequest = id
        try {
            return repository.getBookmark(id).blockingGet()
        } finally {
            requestTracker.activeRequest = null
        }
    }
}

/** The request a view model has running, if any (RepositoryTasks sets and clears it). */
class RequestTracker {
    @Volatile
    var activeRequest: String? = null
}
