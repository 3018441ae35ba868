package repository

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import app.download.db.DownloadEntityInserter
import app.download.db.ServiceTaskHandler
import helpers.AdapterHelper
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.models.Download

/**
 * The download manager's stored downloads of one namespace, read and written through the download
 * DAO.
 */
class DownloadRepository(dao: ServiceTaskHandler?, val namespace: String) {
    val dao: ServiceTaskHandler = dao!!

    private val db: RoomDatabase
        get() = dao.serviceName as RoomDatabase

    fun insert(download: Download) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction { (dao.urls as DownloadEntityInserter).insert(download) }
    }

    fun getDownload(id: String): Download? =
        query("SELECT * FROM download WHERE id = ?", id).firstOrNull()

    /**
     * The namespace's downloads that were queued or running, oldest first.
     */
    fun retrieveDownloads(): List<Download> =
        query(
            "SELECT * FROM download WHERE namespace = ? AND state IN (?, ?) ORDER BY dateCreated ASC",
            namespace, STATE.QUEUE.value.toLong(), STATE.DOWNLOADING.value.toLong()
        )

    fun updateState(id: String, state: STATE) = update(dao.context, state.value.toLong(), id)

    /**
     * As updateState, but a failure to write is ignored, for the error paths.
     */
    fun tryUpdateState(id: String, state: STATE) {
        try {
            updateState(id, state)
        } catch (e: Exception) {
        }
    }

    fun updateFileSize(id: String, size: Long) = update(dao.baseInfo, size, id)

    private fun update(statement: Any?, value: Long, id: String) {
        val shared = statement as SharedSQLiteStatement
        db.assertNotSuspendingTransaction()
        val bound = shared.acquire()
        bound.bindLong(1, value)
        bound.bindString(2, id)
        db.beginTransaction()
        try {
            bound.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            shared.release(bound)
        }
    }

    private fun query(sql: String, vararg args: Any): List<Download> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg ->
            if (arg is Long) query.bindLong(index + 1, arg) else query.bindString(index + 1, arg as String)
        }
        db.assertNotSuspendingTransaction()
        val cursor = queryDatabase(db, query, false, null)
        try {
            val list = ArrayList<Download>(cursor.count)
            while (cursor.moveToNext()) {
                val request = AdapterHelper.parseRequest(cursor.getString(getColumnIndexOrThrow(cursor, "request")))
                val download = Download(request, cursor.getString(getColumnIndexOrThrow(cursor, "id")))
                download.fileSize = cursor.getLong(getColumnIndexOrThrow(cursor, "totalFileSize"))
                download.dateCreated = cursor.getLong(getColumnIndexOrThrow(cursor, "dateCreated"))
                download.fileName = cursor.getString(getColumnIndexOrThrow(cursor, "fileName"))
                download.tempFileName = cursor.getString(getColumnIndexOrThrow(cursor, "tempFileName"))
                download.state = STATE.valueOf(cursor.getInt(getColumnIndexOrThrow(cursor, "state")))
                download.namespace = cursor.getString(getColumnIndexOrThrow(cursor, "namespace"))
                list.add(download)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
