package app.db

import androidx.room.RoomSQLiteQuery
import app.database.factory.AppDatabaseDaos
import app.ui.model.SearchItem
import java.util.concurrent.Callable

/**
 * Reads the rows of a query on the search history (loadSearch). Kind 3 is a one-shot query (an
 * RxRoom single) and hands the query back when done.
 */
class QueryResultLoader(
    private val kind: Int,
    private val dao: AppDatabaseDaos,
    private val query: RoomSQLiteQuery
) : Callable<List<SearchItem>> {

    override fun call(): List<SearchItem> {
        val cursor = dao.database.query(query, null)
        try {
            val items = ArrayList<SearchItem>()
            while (cursor.moveToNext()) {
                items.add(
                    SearchItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("query")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createdDate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("username"))
                    )
                )
            }
            return items
        } finally {
            cursor.close()
            if (kind == 3) query.release()
        }
    }
}
