package sg.com.selsadex.ui.bookmark

/**
 * State of the bookmarks screen: loading, empty, or the loaded bookmarks ([BookmarksSuccess]).
 */
sealed class BookmarkItem {
    object Loading : BookmarkItem()
}

/** No bookmarks are stored. */
object EmptyBookmarkItem : BookmarkItem()
