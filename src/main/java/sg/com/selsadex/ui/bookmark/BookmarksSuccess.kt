package sg.com.selsadex.ui.bookmark

/**
 * Loaded state. Entries in the list may be null.
 */
data class Success (val data: List<BookmarkUI?>) : BookmarkItem()
