package app.pageview

import app.article.Issue2
import app.article.PageData2
import java.util.Stack

/**
 * Where the reader is in its issue: the issue shown, the pages visited before (for the back
 * button), the page to restore after the screen is rebuilt and the orientation it was recorded
 * in. The issue manager keeps one.
 */
class IssueNavigationState {
    @JvmField var issue: Issue2? = null
    @JvmField var issueId: String? = null

    /** Indexes of the pages visited before the current one, the last on top. */
    @JvmField var history: Stack<Int> = Stack()
    @JvmField var historyEnabled = true

    /** The page to show again when the reader is rebuilt, or -1. */
    @JvmField var pendingPage = -1
    @JvmField var portrait = false
    @JvmField var fitToWidth = false
    @JvmField var initialized = false
    @JvmField var finished = false

    /** The page navigated to last. */
    @JvmField var currentPage: PageData2? = null

    fun hasHistory(): Boolean = historyEnabled && history.isNotEmpty()

    /** Goes to a page; the page left behind joins the history. */
    fun navigateTo(page: PageData2) {
        val previous = currentPage
        if (historyEnabled && previous != null && previous !== page) {
            history.push(previous.pageIndex)
        }
        currentPage = page
    }

    /** Shows a page again without touching the history. */
    fun restorePage(page: PageData2) {
        issue?.setCurrentPage(page)
        currentPage = page
    }

    fun setPortrait(portrait: Boolean) {
        this.portrait = portrait
    }

    fun setLandscapeUX(landscape: Boolean) {
        portrait = !landscape
    }

    // The names other callers give these values.
    @Suppress("UNCHECKED_CAST")
    var stack: Stack<*>
        get() = history
        set(value) { history = value as Stack<Int> }
    var started: Boolean
        get() = initialized
        set(value) { initialized = value }
    var position: Int
        get() = pendingPage
        set(value) { pendingPage = value }
    var pendingPageIndex: Int
        get() = pendingPage
        set(value) { pendingPage = value }

    /** The page now shown joins the navigation (as navigateTo). */
    fun updateCurrentPage(page: PageData2) = navigateTo(page)

    fun canGoBack(): Boolean = hasHistory()
}
