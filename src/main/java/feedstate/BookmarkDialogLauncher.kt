package feedstate

/**
 * What the bookmark screens take from Koin to show why a bookmark action failed
 * (views.bookmarks.dialog.BookmarkDialog).
 */
interface BookmarkDialogLauncher
