package app.podcast

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Runs a podcasts query of the DAO's database and reads its rows. Kinds 2 and 4 are one-shot
 * queries (RxRoom singles), which hand the query back when done; kinds 1 and 3 back Room flows,
 * which run the same query again on every change of the table.
 */
class PodcastDaoQuery(
    private val dao: PodcastDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<PodcastItem>> {

    override fun call(): List<PodcastItem> {
        val cursor = dao.database.query(query, null)
        try {
            return dao.readItems(cursor)
        } finally {
            cursor.close()
            if (kind == 2 || kind == 4) query.release()
        }
    }
}
