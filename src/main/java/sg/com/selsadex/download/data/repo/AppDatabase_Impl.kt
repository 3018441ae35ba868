/*
 * Concrete Room database that builds its download DAO on first request, creates the open helper
 * from the configuration Room passes in, and wipes the download table on demand. Room calls
 * createOpenHelper and createInvalidationTracker while building the database, and app code calls
 * downloadDao and clearAllTables afterwards. One DAO instance is created per database object and
 * every later caller gets that same instance.
 */
package sg.com.selsadex.download.data.repo

import app.download.database.AppDatabaseOpenHelper

import app.download.db.ServiceTaskHandler

import android.database.sqlite.SQLiteDatabase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Instrumented
class AppDatabase_Impl : AppDatabase() {
    /**
     * This field is written under the lock but read without it, so volatile makes a fully built
     * instance visible to other threads.
     */
    @Volatile
    private var _downloadDao: ServiceTaskHandler? = null
    override fun downloadDao(): ServiceTaskHandler? {
        if (_downloadDao != null) {
            return _downloadDao
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a DAO.
            synchronized(this) {
                if (this._downloadDao == null) {
                    _downloadDao =
                        ServiceTaskHandler(this)
                }
                return _downloadDao
            }
        }
    }

    override fun clearAllTables() {
        // Room throws here when this runs on the main thread, unless the database was built to
        // allow main-thread queries.
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            beginTransaction()
            // When the handle is a platform SQLiteDatabase, the delete goes through
            // SQLiteInstrumentation; otherwise the same SQL runs directly on the handle.
            if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL(
                _db as Any as SQLiteDatabase,
                "DELETE FROM `download`"
            ) else _db.execSQL("DELETE FROM `download`")
            setTransactionSuccessful()
        } finally {
            // This runs even if the delete throws, so the transaction is closed either way, and
            // rows are removed only when setTransactionSuccessful was reached.
            endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside an open transaction, so this step is skipped while an
            // outer transaction is still active.
            if (!_db.inTransaction())  {
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase,
                    "VACUUM"
                ) else _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // With no shadow tables or views, change tracking covers only the download table.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "download")
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config,
            AppDatabaseOpenHelper(this),
            "383d4eb5255cd1eb119d1a424037f555",
            "f5c05c68dd82fd655345e2d9d2628c79"
        )
        val _helper: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(
                config.context, config.name,
                _openCallback, false, false
            )
        // The factory carried in the configuration decides which SQLite implementation backs the
        // returned helper.
        return config.sqliteOpenHelperFactory.create(_helper)
    }

    // Room's delegate (AppDatabaseOpenHelper) sits outside this class, so it reaches the protected
    // members through these.
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        super.internalInitInvalidationTracker(db)
    }

    companion object {
        /**
         * setDatabase stores the opened handle, the getters ending in !! throw
         * NullPointerException when no callbacks were registered, and the others return null in
         * that case.
         */
        @JvmStatic fun setDatabase(impl: AppDatabase_Impl, db: SupportSQLiteDatabase) { impl.mDatabase = db }
        @JvmStatic fun getCallbacks(impl: AppDatabase_Impl) = impl.mCallbacks
        @JvmStatic fun getCallbackList(impl: AppDatabase_Impl) = impl.mCallbacks!!
        @JvmStatic fun getCallbackRegistry(impl: AppDatabase_Impl) = impl.mCallbacks!!
        @JvmStatic fun getCallbackSnapshot(impl: AppDatabase_Impl) = impl.mCallbacks
        @JvmStatic fun getCallbackState(impl: AppDatabase_Impl) = impl.mCallbacks!!
        @JvmStatic fun getCallbackHolder(impl: AppDatabase_Impl) = impl.mCallbacks!!
        @JvmStatic fun getCallbackQueue(impl: AppDatabase_Impl) = impl.mCallbacks
        @JvmStatic fun getCallbackStore(impl: AppDatabase_Impl) = impl.mCallbacks!!
        @JvmStatic fun getCallbackEntries(impl: AppDatabase_Impl) = impl.mCallbacks!!
    }

    /**
     * No auto-migrations are declared, so both the migration list and the spec set come back
     * empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): kotlin.collections.List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): kotlin.collections.Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO class is registered with an empty list, so it needs no type converter instances
        // supplied when the database is built.
        _typeConvertersMap.put(ServiceTaskHandler::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
