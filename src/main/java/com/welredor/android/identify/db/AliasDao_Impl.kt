/*
 * Runs AliasDao's queries against the aliases table through Room's helpers. Expiry is stored as
 * epoch milliseconds and priority as an integer, both nullable. aliases() reads the whole table
 * again whenever Room reports a change to it. The blocking expiry methods are combined by
 * deleteAliasesExpiringAt in one transaction.
 */
package com.welredor.android.identify.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.rx2.asFlowable

/**
 * AliasDao as Room's annotation processor would write it, with the queries of AliasDao's
 * annotations.
 */
internal class AliasDao_Impl(private val db: RoomDatabase) : AliasDao() {

    private val insertionAdapterOfAliasEntity = object : EntityInsertionAdapter<AliasEntity>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `aliases` (`tag`,`value`,`priority`,`expiry`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AliasEntity) {
            statement.bindString(1, entity.tag)
            statement.bindString(2, entity.value)
            // A null priority or expiry is stored as SQL NULL, not as a default value.
            entity.priority?.let { statement.bindLong(3, it.toLong()) } ?: statement.bindNull(3)
            // Stored as milliseconds since the epoch and read back in aliases() as Date(millis),
            // so a round trip keeps the exact instant.
            entity.expiry?.let { statement.bindLong(4, it.time) } ?: statement.bindNull(4)
        }
    }

    override fun aliases(): Flowable<List<AliasEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM aliases", 0)
        // Room runs the Callable again whenever the aliases table is invalidated, so each emission
        // is the full current list.
        return CoroutinesRoom.createFlow(db, false, arrayOf("aliases"), Callable {
            val cursor = query(db, statement, false, null)
            try {
                val tag = getColumnIndexOrThrow(cursor, "tag")
                val value = getColumnIndexOrThrow(cursor, "value")
                val priority = getColumnIndexOrThrow(cursor, "priority")
                val expiry = getColumnIndexOrThrow(cursor, "expiry")
                // Reads rows until moveToNext fails, so an empty table gives an empty list.
                generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                    AliasEntity(
                        it.getString(tag),
                        it.getString(value),
                        if (it.isNull(priority)) null else it.getInt(priority),
                        if (it.isNull(expiry)) null else Date(it.getLong(expiry))
                    )
                }.toList()
            } finally {
                cursor.close()
            }
        }).asFlowable()
    }

    override suspend fun insert(alias: AliasEntity) {
        // Suspends while Room runs the insert in a write transaction.
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Runnable { insertionAdapterOfAliasEntity.insert(alias) }) })
    }

    override suspend fun delete(tag: String) {
        CoroutinesRoom.execute(db, true, Callable { update("DELETE FROM aliases WHERE tag = ?") { it.bindString(1, tag) } })
    }

    override fun tagsExpiringBy(time: Long): List<String> {
        // Room's check that this blocking query does not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val statement = RoomSQLiteQuery.acquire("SELECT tag FROM aliases WHERE expiry <= ?", 1)
        statement.bindLong(1, time)
        val cursor = query(db, statement, false, null)
        try {
            // Column 0 is tag, the only column selected.
            return generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        } finally {
            cursor.close()
            // The statement goes back to Room's pool only after the cursor is closed.
            statement.release()
        }
    }

    override fun deleteExpiringBy(time: Long) {
        db.assertNotSuspendingTransaction()
        update("DELETE FROM aliases WHERE expiry <= ?") { it.bindLong(1, time) }
    }

    /**
     * Wraps the base method in one transaction, so no alias can change between selecting the tags
     * and deleting them, and the returned tags match the deleted rows.
     */
    override fun deleteAliasesExpiringAt(time: Long): List<String> =
        db.runInTransaction(Callable { super.deleteAliasesExpiringAt(time) })

    /**
     * Compiles, binds and runs one write statement in a transaction, and closes it even if binding
     * or running throws.
     */
    private fun update(sql: String, bind: (SupportSQLiteStatement) -> Unit) {
        val statement = db.compileStatement(sql)
        try {
            bind(statement)
            db.runInTransaction(Runnable { statement.executeUpdateDelete() })
        } finally {
            statement.close()
        }
    }
}
