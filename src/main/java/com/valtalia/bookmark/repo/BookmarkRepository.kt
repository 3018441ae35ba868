package com.valtalia.bookmark.repo

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.valtalia.bookmark.BookmarkDatabase
import com.valtalia.bookmark.parallelMap
import model.BookmarkData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Stores and provides access to [BookmarkData] data.
 */
class BookmarkRepository(private val context: Context) {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later launches still run.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val bookmarks: ArrayList<BookmarkData> = ArrayList()
    private val bookmarksFlow = MutableStateFlow<List<BookmarkData>>(emptyList());
    val bookmarksState = bookmarksFlow;

    /**
     * Blocking query on the calling thread; throws if called inside a suspending Room transaction.
     * Returns an empty list when no row has this refId, and maps NULL columns to null.
     */
    fun getBookmarksByRefId(id: String): ArrayList<BookmarkData> {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkData WHERE refId = ?", 1)
        query.bindString(1, id)
        val db: RoomDatabase = bookmarkDao.db
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
            val issueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueId")
            val refIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refId")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val subTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle")
            val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
            val pageNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageNumber")
            val thumbImageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbImageName")
            val dateStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateString")
            val publicationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicationName")
            val issueNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueName")
            val issueUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueURL")
            val thumbPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbPath")
            val list = ArrayList<BookmarkData>(cursor.count)
            while (cursor.moveToNext()) {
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
            // The cursor is closed before the query is released, since release hands the query
            // object back to Room's pool for reuse.
            cursor.close()
            query.release()
        }
    }

    /**
     * Each element is written by updateBookmark in its own transaction, so the batch is not atomic
     * as a whole.
     */
    suspend fun deleteMultipleBookmark(bookmarks: ArrayList<BookmarkData>) {

        parallelMap(bookmarks) { bookmark ->
            updateBookmark(bookmark)
        }
    }

    /**
     * Blocking. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
     * the write back.
     */
    fun insertBookmark(data: BookmarkData) {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        val db: RoomDatabase = bookmarkDao.db
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            bookmarkDao.insertionAdapter.insert(arrayOf(data))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

    }

    fun updateBookmark(data: BookmarkData) {
        val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
        val db: RoomDatabase = bookmarkDao.db
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Rows are matched on the entity's primary key.
            bookmarkDao.updateAdapter.handle(data)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    /**
     * Returns at once; the result arrives later through bookmarksState, loaded on the IO
     * dispatcher.
     */
    fun getNewBookmarkListOrderByPublicationName() {
        scope.launch {
            val bookmarkDao = BookmarkDatabase.getInstance(context).bookmarkDao()
            bookmarks.clear()
            bookmarks.addAll(bookmarkDao.getBookmarksOrderByPublicationName())
            // Publishes a copy so collectors never see later changes to the backing list;
            // StateFlow skips emitting when the new list equals the current one.
            bookmarksFlow.value = bookmarks.toList()
        }
    }
}
