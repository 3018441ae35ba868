/*
 * Stores the SDK's errors in the errors table and reads back those not yet sent. SQLite gives new
 * errors their ids, unpublishedErrors emits the current unsent list each time the table changes,
 * and setPublished marks rows as sent by id. Counting and dropping compare timeStamp in epoch
 * milliseconds against a cutoff Date. Every write runs inside a transaction, and
 * cullAndAttemptToReportError runs the base class's steps in a single suspending transaction.
 */
package com.welredor.android.internal.errorreporting.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.welredor.android.common.room.converters.PlatformConverter
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * ErrorDao as Room's annotation processor would write it, with the queries of ErrorDao's
 * annotations.
 */
internal class ErrorDao_Impl(private val db: RoomDatabase) : ErrorDao() {

    private val insertionAdapterOfErrorEntity = object : EntityInsertionAdapter<ErrorEntity>(db) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ErrorEntity) {
            statement.bindLong(1, entity.id)
            // Platform is stored as the converter's string and comes back through toPlatform in
            // readErrors.
            statement.bindString(2, PlatformConverter.fromPlatform(entity.platform))
            statement.bindString(3, entity.sdkVersion)
            statement.bindText(4, entity.qlRuntimeVersion)
            statement.bindText(5, entity.welredorJavascriptVersion)
            statement.bindLong(6, entity.timeStamp.time)
            statement.bindText(7, entity.userId)
            statement.bindText(8, entity.errorMessage)
            statement.bindText(9, entity.stackTrace)
            statement.bindText(10, entity.additionDetails)
            statement.bindText(11, entity.hostApp?.let(HostAppConverter::fromHostApp))
            statement.bindText(12, entity.device)
            // readErrors treats any non-zero value as true.
            statement.bindLong(13, if (entity.isPublished) 1 else 0)
        }
    }

    /**
     * Returns the row id SQLite gave the row, which can later be passed to setPublished.
     */
    override suspend fun reportError(error: ErrorEntity): Long =
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Callable { insertionAdapterOfErrorEntity.insertAndReturnId(error) }) })

    override suspend fun countErrors(fromTime: Date): Int {
        // Inclusive: a cutoff of 1000 ms counts a row stamped 1000 but not one stamped 999.
        val statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM errors WHERE timeStamp >= ?", 1)
        statement.bindLong(1, fromTime.time)
        return CoroutinesRoom.execute(db, false, Callable {
            val cursor = query(db, statement, false, null)
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun unpublishedErrors(): Flow<List<ErrorEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM errors WHERE isPublished = 0", 0)
        // Room reads again whenever the errors table is invalidated, so rows marked by
        // setPublished drop out of the next emission.
        return CoroutinesRoom.createFlow(db, true, arrayOf("errors"), Callable {
            db.runInTransaction(Callable {
                val cursor = query(db, statement, false, null)
                try {
                    readErrors(cursor)
                } finally {
                    cursor.close()
                }
            })
        })
    }

    override suspend fun dropErrors(fromTime: Date) =
        update("DELETE FROM errors WHERE id IN ( SELECT id FROM errors WHERE timeStamp < ?)") { it.bindLong(1, fromTime.time) }

    override suspend fun deleteAllErrors() = update("DELETE FROM errors") {}

    override suspend fun cullAndAttemptToReportError(error: ErrorEntity, fromTime: Date, errorQuotaLimit: Int): Long? =
        db.withTransaction { super.cullAndAttemptToReportError(error, fromTime, errorQuotaLimit) }

    override suspend fun setPublished(vararg errorId: Long) {
        // Sizes the IN list to the ids: three ids give "WHERE id IN (?,?,?)", bound at indexes 1
        // to 3.
        val sql = StringBuilder("UPDATE errors SET isPublished = 1 WHERE id IN (")
        appendPlaceholders(sql, errorId.size)
        sql.append(")")
        update(sql.toString()) { statement -> errorId.forEachIndexed { index, id -> statement.bindLong(index + 1, id) } }
    }

    /**
     * Each write here compiles, binds and runs its statement in a transaction through Room's
     * execute, and closes the statement even on failure.
     */
    private suspend fun update(sql: String, bind: (SupportSQLiteStatement) -> Unit) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(sql)
            try {
                bind(statement)
                db.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                statement.close()
            }
        })
    }

    private fun readErrors(cursor: Cursor): List<ErrorEntity> {
        // Maps SQL NULL to a Kotlin null. The !! uses below rely on platform and sdkVersion being
        // NOT NULL in the schema.
        fun text(column: String) = getColumnIndexOrThrow(cursor, column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        // Sized to the row count up front; an empty result gives an empty list.
        val rows = ArrayList<ErrorEntity>(cursor.count)
        while (cursor.moveToNext()) {
            rows.add(
                ErrorEntity(
                    id = cursor.getLong(getColumnIndexOrThrow(cursor, "id")),
                    platform = PlatformConverter.toPlatform(text("platform")!!),
                    sdkVersion = text("sdkVersion")!!,
                    qlRuntimeVersion = text("qlRuntimeVersion"),
                    welredorJavascriptVersion = text("welredorJavascriptVersion"),
                    timeStamp = Date(cursor.getLong(getColumnIndexOrThrow(cursor, "timeStamp"))),
                    userId = text("userId"),
                    errorMessage = text("errorMessage"),
                    stackTrace = text("stackTrace"),
                    additionDetails = text("additionDetails"),
                    hostApp = text("hostApp")?.let(HostAppConverter::toHostApp),
                    device = text("device"),
                    isPublished = cursor.getInt(getColumnIndexOrThrow(cursor, "isPublished")) != 0,
                )
            )
        }
        return rows
    }

    /**
     * Binds NULL for a null value, which bindString does not accept.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)
}
