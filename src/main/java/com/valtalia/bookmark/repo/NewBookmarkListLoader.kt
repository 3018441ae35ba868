/*
 * Watches the BookmarkData table and hands every new query result to BookmarkListCollector. The
 * Room flow re-runs the SELECT whenever that table changes, and collect suspends for as long as
 * the flow lasts.
 */
package com.valtalia.bookmark.repo

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.valtalia.bookmark.BookmarkDatabase
import roomquery.BookmarkQueryCallable

internal class NewBookmarkListLoader(private val repository: BookmarkRepository) {

    suspend operator fun invoke() {
        val dao = BookmarkDatabase.getInstance(repository.context).bookmarkDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkData", 0)
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("BookmarkData"), BookmarkQueryCallable(1, dao, query))
        flow.collect(BookmarkListCollector(repository))
    }
}
