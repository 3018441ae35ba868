package roomquery

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import dao.ArticleCollection
import model.BookmarkData
import java.util.concurrent.Callable

/**
 * Runs a bookmark query of [dao] for Room's observing flow. [kind] 1, the only one, reads the rows as
 * [BookmarkData]; the query is released when the flow's collector is gone.
 */
class BookmarkQueryCallable(
    private val kind: Int,
    private val dao: ArticleCollection,
    private val statement: RoomSQLiteQuery
) : Callable<List<BookmarkData>> {

    override fun call(): List<BookmarkData> {
        val cursor = query(dao.database, statement, false, null)
        try {
            return ArticleCollection.readBookmarks(cursor)
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
