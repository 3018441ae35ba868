/*
 * Reads and writes bookmark rows through Room's generated DAO parts, and publishes a bookmark list
 * as a state flow. The lookup, insert and update methods each get the database singleton from the
 * context. They then block the calling thread, while the list loader runs on scope's IO
 * dispatcher. Lists from the loader reach observers through bookmarksFlow, which bookmarksState
 * exposes as the same mutable instance.
 */
package com.valtalia.bookmark.repo

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.valtalia.bookmark.BookmarkDatabase
import com.valtalia.bookmark.parallelMap
import model.BookmarkData
import model.BookmarkItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Stores and provides access to [BookmarkData] data.
 */
class BookmarkRepository(val context: Context) {

    /**
     * The IO dispatcher suits blocking database calls, and SupervisorJob keeps one failed launch
     * from cancelling the scope or later launches.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The publication names of the list last published, in list order. */
    internal val bookmarks: ArrayList<String> = ArrayList()
    /**
     * It starts empty, so collectors see an empty list until a load publishes one.
     */
    internal val bookmarksFlow = MutableStateFlow<List<BookmarkItem>>(emptyList());
    /**
     * This is the same object as bookmarksFlow, not a read-only view, so anyone holding it can
     * also set its value.
     */
    val bookmarksState = bookmarksFlow;

    /**
     * Returns every row whose refId equals id, in whatever order SQLite yields them; no match
     * gives an empty list.
     */
    fun getBookmarksByRefId(id: String): ArrayList<BookmarkData> {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        // A pooled query with one bind slot; it must be released after use, which the finally
        // block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkData WHERE refId = ?", 1)
        query.bindString(1, id)
        val db: RoomDatabase = bookmarkDao.database
        // Fails fast when called inside a suspending Room transaction, where a blocking read on
        // this thread could deadlock.
        db.assertNotSuspendingTransaction()
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        val cursor: Cursor = androidx.room.util.query(db, query, false, null)
        try {
            // Each lookup throws if its column is absent, so a renamed column fails here rather
            // than reading the wrong data.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val issueIdIndex = getColumnIndexOrThrow(cursor, "issueId")
            val refIdIndex = getColumnIndexOrThrow(cursor, "refId")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val subTitleIndex = getColumnIndexOrThrow(cursor, "subTitle")
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val pageNumberIndex = getColumnIndexOrThrow(cursor, "pageNumber")
            val thumbImageNameIndex = getColumnIndexOrThrow(cursor, "thumbImageName")
            val dateStringIndex = getColumnIndexOrThrow(cursor, "dateString")
            val publicationNameIndex = getColumnIndexOrThrow(cursor, "publicationName")
            val issueNameIndex = getColumnIndexOrThrow(cursor, "issueName")
            val issueUrlIndex = getColumnIndexOrThrow(cursor, "issueURL")
            val thumbPathIndex = getColumnIndexOrThrow(cursor, "thumbPath")
            // The capacity is the row count, so the list never grows while it fills.
            val list = ArrayList<BookmarkData>(cursor.count)
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order; every column but id becomes null when
                // it holds SQL NULL, while id is read with getInt directly.
                list.add(
                    BookmarkData(
                        cursor.getInt(idIndex),
                        if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex),
                        if (cursor.isNull(issueIdIndex)) null else cursor.getString(issueIdIndex),
                        if (cursor.isNull(refIdIndex)) null else cursor.getString(refIdIndex),
                        if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex),
                        if (cursor.isNull(subTitleIndex)) null else cursor.getString(subTitleIndex),
                        if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex),
                        if (cursor.isNull(pageNumberIndex)) null else cursor.getString(pageNumberIndex),
                        if (cursor.isNull(thumbImageNameIndex)) null else cursor.getString(thumbImageNameIndex),
                        if (cursor.isNull(dateStringIndex)) null else cursor.getString(dateStringIndex),
                        if (cursor.isNull(publicationNameIndex)) null else cursor.getString(publicationNameIndex),
                        if (cursor.isNull(issueNameIndex)) null else cursor.getString(issueNameIndex),
                        if (cursor.isNull(issueUrlIndex)) null else cursor.getString(issueUrlIndex),
                        if (cursor.isNull(thumbPathIndex)) null else cursor.getString(thumbPathIndex)
                    )
                )
            }
            return list
        } finally {
            // The cursor is closed before the query goes back to the pool, on both success and
            // exception.
            cursor.close()
            query.release()
        }
    }

    /**
     * Passes each bookmark to updateBookmark through parallelMap and returns when that call
     * returns.
     */
    suspend fun deleteMultipleBookmark(bookmarks: ArrayList<BookmarkData>) {

        parallelMap(bookmarks) { bookmark ->
            updateBookmark(bookmark)
        }
    }

    fun insertBookmark(data: BookmarkData) {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        val db: RoomDatabase = bookmarkDao.database
        db.assertNotSuspendingTransaction()
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        db.beginTransaction()
        try {
            // The adapter takes an array, so the single row is wrapped in one.
            bookmarkDao.insertionAdapter.insert(arrayOf(data))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

    }

    fun updateBookmark(data: BookmarkData) {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        val db: RoomDatabase = bookmarkDao.database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Room's update adapter matches the row by primary key; the count of changed rows is
            // ignored.
            bookmarkDao.updateAdapter.handle(data)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    /**
     * Returns at once; the list arrives later through bookmarksState, loaded on the IO dispatcher
     * and loaded again whenever the table changes.
     */
    fun loadNewBookmarksOrderByPublicationName() {
        scope.launch {
            // The loader receives the repository itself, not the coroutine scope that a bare this
            // would mean inside launch.
            NewBookmarkListLoader(this@BookmarkRepository)()
        }
    }
}
