/*
 * Declares bookmark persistence: add and remove by article id, one-shot RxJava Single reads, and a
 * coroutine Flow that can emit more than one list.
 */
package sg.com.selsadex.platformdata.models.bookmark

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface BookmarkStorage {
    fun addBookMark(bookMarkItem: BookmarkItem)

    fun removeBookMark(articleId: String)

    /**
     * Returns a list, so a missing id gives an empty list, not an error.
     */
    fun getBookmark(articleId: String): Single<List<BookmarkItem>>

    fun getBookmarks(): Flow<List<BookmarkItem>>

    fun getBookmarksCount(): Single<Int>

    fun loadAllBookMarks(): Single<List<BookmarkItem>>
}
