/*
 * Builds the SQLite schema of WelredorDatabase and hands out its two DAOs. Room calls
 * createOpenHelper when the database is opened: the delegate creates the errors and aliases
 * tables, and on open stores the live connection and starts the invalidation tracker, which lets
 * the DAOs' observing queries emit again after writes. Each DAO is made once, on first request,
 * and shares this database.
 */
package com.welredor.android.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.AliasDao_Impl
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.ErrorDao_Impl

/**
 * The implementation Room's builder looks up by name, written as Room's annotation processor would.
 */
internal class WelredorDatabase_Impl : WelredorDatabase() {
    @Volatile
    private var errorDao: ErrorDao? = null

    @Volatile
    private var aliasDao: AliasDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1, which has to match the version in the @Database annotation.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // These column names and types have to match what ErrorDao_Impl binds and reads;
                // isPublished holds 1 or 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)")
                // tag is the primary key, so each tag has at most one alias row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `value` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `errors`")
                db.execSQL("DROP TABLE IF EXISTS `aliases`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // Without this, writes would not notify the Flow and Flowable queries that watch
                // these tables.
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "errors", "aliases")

    override fun clearAllTables() {
        assertNotMainThread()
        // Both deletes run in one transaction, so either both tables are emptied or neither is.
        runInTransaction(Runnable {
            openHelper.writableDatabase.execSQL("DELETE FROM `errors`")
            openHelper.writableDatabase.execSQL("DELETE FROM `aliases`")
        })
    }

    /**
     * The volatile read skips the lock once the DAO exists, and the second check under the lock
     * keeps two threads from each making an instance.
     */
    override fun errorDao(): ErrorDao = errorDao ?: synchronized(this) {
        errorDao ?: ErrorDao_Impl(this).also { errorDao = it }
    }

    override fun aliasDao(): AliasDao = aliasDao ?: synchronized(this) {
        aliasDao ?: AliasDao_Impl(this).also { aliasDao = it }
    }

    private companion object {
        const val IDENTITY_HASH = "5d1f0e2a9c3b4e67a8f1c2d3e4b5a697"
    }
}
