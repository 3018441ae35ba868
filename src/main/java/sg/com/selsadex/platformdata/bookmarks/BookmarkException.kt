/*
 * Exception that carries a BookmarkExceptionType beside its message, OTHER unless given.
 */
package sg.com.selsadex.platformdata.bookmarks

class BookmarkException(
    message: String = "",
    val type: BookmarkExceptionType = BookmarkExceptionType.OTHER
) : Exception(message)
