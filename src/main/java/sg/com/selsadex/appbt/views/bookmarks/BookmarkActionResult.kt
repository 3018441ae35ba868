package sg.com.selsadex.appbt.views.bookmarks

/**
 * What a bookmark tap did; its callers show a message by ordinal (0 failed, 1 added, 2 removed,
 * 3 the reader must sign in first).
 */
enum class BookmarkActionResult { FAILED, ADDED, REMOVED, LOGIN_REQUIRED }
