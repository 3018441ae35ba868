package sg.com.selsadex.platformdata.models.bookmark

import io.reactivex.Single as E_2
import kotlinx.coroutines.flow.Flow as g_2

interface BookmarkStorage {
    /**
     * Bookmarks are keyed by BookmarkItem.articleId, and removeBookMark takes only that key.
     */
    fun addBookMark(bookMarkItem: BookmarkItem)

    fun removeBookMark(articleId: String)

    fun getBookmark(articleId: String): E_2<List<BookmarkItem>>

    fun getBookmarks(): g_2<List<BookmarkItem>>

    fun getBookmarksCount(): E_2<Int>

    fun loadAllBookMarks(): E_2<List<BookmarkItem>>
}
