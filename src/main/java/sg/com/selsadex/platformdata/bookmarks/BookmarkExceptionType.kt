package sg.com.selsadex.platformdata.bookmarks

/**
 * Why a bookmark action failed: the user must log in first, or anything else.
 */
enum class BookmarkExceptionType {
    LOGIN_REQUIRED,
    OTHER
}
