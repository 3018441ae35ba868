/*
 * Runs the shared SQL for a download table named at construction. Inserts go through the supplied
 * insertion adapter, status updates and deletes through compiled statements, and reads turn each
 * cursor row into a fresh entity from the create factory. Every write runs inside a database
 * transaction, and each call first asserts it is not inside a suspending transaction.
 */
package app.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import helpers.AdapterHelper
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.Download

/**
 * The reads and writes that the e-paper zip and page DAOs share; both tables have Download's
 * columns.
 */
class DownloadTable<T : Download>(
    private val db: RoomDatabase,
    private val table: String,
    private val insertAdapter: EntityInsertionAdapter<Any>,
    private val create: () -> T
) {
    fun insert(download: T) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction { insertAdapter.insert(download) }
    }

    /**
     * The status is stored as its numeric code, passed as a Long so that execute binds it with
     * bindLong.
     */
    fun updateStatus(id: String, status: Status) =
        execute("UPDATE `$table` SET status = ? WHERE id = ?", status.code.toLong(), id)

    fun delete(id: String) = execute("DELETE FROM `$table` WHERE id = ?", id)

    fun getAll(): List<T> = query("SELECT * FROM `$table`")

    fun getByDate(publication: String, date: String): List<T> =
        query("SELECT * FROM `$table` WHERE publication = ? AND date = ?", publication, date)

    private fun execute(sql: String, vararg args: Any) {
        db.assertNotSuspendingTransaction()
        val statement = db.compileStatement(sql)
        try {
            // Bind positions start at 1. For example, updateStatus binds the status code at 1 and
            // the id at 2. Only Long and String arguments are handled; anything else fails the
            // String cast.
            args.forEachIndexed { index, arg ->
                if (arg is Long) statement.bindLong(index + 1, arg) else statement.bindString(index + 1, arg as String)
            }
            db.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            // Closed in finally, so the statement is released even when binding or the update
            // throws.
            statement.close()
        }
    }

    private fun query(sql: String, vararg args: String): List<T> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> query.bindString(index + 1, arg) }
        db.assertNotSuspendingTransaction()
        val cursor = queryDatabase(db, query, false, null)
        try {
            // cursor.count sizes the list up front; a query with no matching rows returns an empty
            // list.
            val list = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(create().apply {
                    downloadId = cursor.getString(getColumnIndexOrThrow(cursor, "id"))
                    publication = cursor.getString(getColumnIndexOrThrow(cursor, "publication"))
                    date = cursor.getString(getColumnIndexOrThrow(cursor, "date"))
                    folderPath = cursor.getString(getColumnIndexOrThrow(cursor, "folderPath"))
                    filename = cursor.getString(getColumnIndexOrThrow(cursor, "filename"))
                    createdDate = cursor.getLong(getColumnIndexOrThrow(cursor, "createdDate"))
                    version = cursor.getString(getColumnIndexOrThrow(cursor, "version"))
                    // The integer column is mapped back through AdapterHelper.statusFromCode,
                    // mirroring how updateStatus writes status.code.
                    status = AdapterHelper.statusFromCode(cursor.getInt(getColumnIndexOrThrow(cursor, "status")))
                })
            }
            return list
        } finally {
            // Runs on every outcome, closing the cursor and releasing the acquired
            // RoomSQLiteQuery.
            cursor.close()
            query.release()
        }
    }
}
