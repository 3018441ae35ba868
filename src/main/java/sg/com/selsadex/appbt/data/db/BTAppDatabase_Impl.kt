/*
 * Implements BTAppDatabase for Room: it lazily builds the two DAO objects, creates the open
 * helper, and supplies the tracker, migration and converter metadata that Room asks for while the
 * database is being built. Room calls createOpenHelper with its configuration, and the resulting
 * RoomOpenHelper passes open events to OpenHelperCallback. That callback reaches back through the
 * companion helpers to read callbacks and to set the connection. The table names in clearAllTables
 * and createInvalidationTracker must match each other.
 */
package sg.com.selsadex.appbt.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.bookmarks.RoomBookmarkStorage
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.database.ComposableUi
import app.database.OpenHelperCallback
import app.database.factory.AppDatabaseDaos
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Instrumented
public class BTAppDatabase_Impl : BTAppDatabase() {
    /**
     * Both DAO caches are volatile, so the unlocked null check in each accessor sees an instance
     * that another thread has fully published.
     */
    @Volatile
    @JvmField
    var bookmarkDao: RoomBookmarkStorage?

    @Volatile
    @JvmField
    var loadSearchDao: AppDatabaseDaos?

    init {
        this.bookmarkDao = null
        this.loadSearchDao = null
    }

    public override fun bookmarkDao(): RoomBookmarkStorage {
        if (this.bookmarkDao != null) {
            return this.bookmarkDao!!
        } else {
            // Double-checked locking: two threads may both see null on the fast path. Only the one
            // holding the lock builds the storage, and the other re-checks inside the block and
            // returns that same instance.
            synchronized(this) {
                if (this.bookmarkDao == null) {
                    this.bookmarkDao = RoomBookmarkStorage(this)
                }

                return this.bookmarkDao!!
            }
        }
    }

    public override fun loadSearchDao(): AppDatabaseDaos {
        if (this.loadSearchDao != null) {
            return this.loadSearchDao!!
        } else {
            synchronized(this) {
                if (this.loadSearchDao == null) {
                    this.loadSearchDao = AppDatabaseDaos(this)
                }

                return this.loadSearchDao!!
            }
        }
    }

    public override fun clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase

        // Direct SQLiteDatabase calls are routed through the New Relic instrumentation
        try {
            // The three deletes share one transaction, so if any delete fails, the rollback leaves
            // all tables unchanged.
            super.beginTransaction()
            // A platform SQLiteDatabase goes through SQLiteInstrumentation, while any other
            // SupportSQLiteDatabase gets execSQL directly, and the check repeats for each
            // statement.
            if ((_db as Any) !is SQLiteDatabase) {
                _db.execSQL("DELETE FROM `article_details`");
            } else {
                SQLiteInstrumentation.execSQL(((_db as Any) as SQLiteDatabase), "DELETE FROM `article_details`");
            }
            if ((_db as Any) !is SQLiteDatabase) {
                _db.execSQL("DELETE FROM `loadSearch`");
            } else {
                SQLiteInstrumentation.execSQL(((_db as Any) as SQLiteDatabase), "DELETE FROM `loadSearch`");
            }
            if ((_db as Any) !is SQLiteDatabase) {
                _db.execSQL("DELETE FROM `bookmarks`");
            } else {
                SQLiteInstrumentation.execSQL(((_db as Any) as SQLiteDatabase), "DELETE FROM `bookmarks`");
            }
            super.setTransactionSuccessful()
        } finally {
            // This block runs even when a delete throws: without setTransactionSuccessful the
            // transaction rolls back, and the cleanup still happens before the exception
            // propagates.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer transaction that is still open.
            if (!_db.inTransaction()) {
                if ((_db as Any) !is SQLiteDatabase) {
                    _db.execSQL("VACUUM");
                } else {
                    SQLiteInstrumentation.execSQL(((_db as Any) as SQLiteDatabase), "VACUUM");
                }
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowsMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Room watches these three tables for changes, and the empty maps mean there are no shadow
        // tables or views.
        return InvalidationTracker(
            this,
            shadowsMap,
            viewTables,
            "article_details",
            "loadSearch",
            "bookmarks"
        )
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper takes OpenHelperCallback as its delegate, along with two hash strings
        // that it checks against the identity stored in the opened file.
        val _openCallback =
            RoomOpenHelper(
                config,
                OpenHelperCallback(this),
                "931bc13f75357dbce546633bd898cb91",
                "904b8f2bd2c1d0737cfc51cd0411c88d",
            )

        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration(
                config.context,
                config.name,
                _openCallback,
                false,
                false
            )
        )

    }

    public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList(*arrayOf<Migration>())
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Room checks this map against the converters given to its builder, and each class maps to
        // an empty list, so none of them requires a converter.
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ComposableUi::class.java, Collections.emptyList())
        _typeConvertersMap.put(RoomBookmarkStorage::class.java, Collections.emptyList())
        _typeConvertersMap.put(AppDatabaseDaos::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // OpenHelperCallback (the open-helper delegate, in another package) opens the database and
    // relays its events through these.
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        super.internalInitInvalidationTracker(db)
    }

    companion object {
        /**
         * mCallbacks and mDatabase are protected in RoomDatabase, and these static helpers let
         * OpenHelperCallback reach them. The list may be null.
         */
        @JvmStatic
        fun getCallbacks(impl: BTAppDatabase_Impl): List<RoomDatabase.Callback>? = impl.mCallbacks

        @JvmStatic
        fun setDatabase(impl: BTAppDatabase_Impl, db: SupportSQLiteDatabase) {
            impl.mDatabase = db
        }
    }
}
