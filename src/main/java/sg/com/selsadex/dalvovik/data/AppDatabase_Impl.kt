/*
 * Implements AppDatabase: it lazily builds one DataStore and one CropPickerLauncher per database
 * object, wipes both tables on request, and registers ziptable and pagetable for change tracking.
 * createOpenHelper hands an OpenHelperDelegate to the open callback, and that delegate uses the
 * companion functions to set the open database and read the callbacks. Raw SQL goes through
 * SQLiteInstrumentation when the handle is an android SQLiteDatabase.
 */
package sg.com.selsadex.dalvovik.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.CropPickerLauncher
import app.db.DataStore
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import database.OpenHelperDelegate
import android.database.sqlite.SQLiteDatabase
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Instrumented
class AppDatabase_Impl : AppDatabase() {

    @Volatile
    private var zipDownloadDao: DataStore? = null
    @Volatile
    private var pageDownloadDao: CropPickerLauncher? = null


    override fun zipDownloadDao(): DataStore {

        // Double-checked locking: once set, the lock is skipped, and the second check inside the
        // lock stops two racing threads from each building a DataStore.
        if (zipDownloadDao != null) {
            return zipDownloadDao as DataStore
        } else {
            synchronized(this) {
                if (zipDownloadDao == null) {
                    zipDownloadDao = DataStore(this)
                }
                return zipDownloadDao as DataStore
            }
        }
    }

    /**
     * Same pattern as zipDownloadDao and the same lock, so the two lazy builds never run at once.
     */
    public override fun pageDownloadDao(): CropPickerLauncher {

        if (pageDownloadDao != null) {
            return pageDownloadDao as CropPickerLauncher
        } else {
            synchronized(this) {
                if (pageDownloadDao == null) {
                    pageDownloadDao = CropPickerLauncher(this)
                }
                return pageDownloadDao as CropPickerLauncher
            }
        }
    }

    public override fun clearAllTables() {
        // Room throws if this runs on the main thread; both deletes share one transaction, so the
        // tables are cleared together or not at all.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            if (_db !is SQLiteDatabase) _db.execSQL("DELETE FROM `ziptable`")
            else SQLiteInstrumentation.execSQL(_db,"DELETE FROM `ziptable`")
            if (_db !is SQLiteDatabase) _db.execSQL("DELETE FROM `pagetable`")
            else SQLiteInstrumentation.execSQL(_db,"DELETE FROM `pagetable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally even if a delete failed; the full checkpoint moves the write-ahead
            // log into the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                if (_db !is SQLiteDatabase) _db.execSQL("VACUUM")
                else SQLiteInstrumentation.execSQL(_db,"VACUUM")
            }
        }
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views; observers are notified only about the two tables named below.
        val _shadowTablesMap: HashMap<String, String> =
            HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> =
            HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            "ziptable","pagetable")
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenHelperDelegate(this),
            "2e54139a6f2d3438c557b886530be008", "f1738bc13510e0f5858b104c41189bca")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    // Room's delegate (OpenHelperDelegate) sits outside this class, so it reaches the protected
    // members through these.
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        super.internalInitInvalidationTracker(db)
    }

    companion object {
        @JvmStatic fun setDatabase(impl: AppDatabase_Impl, db: SupportSQLiteDatabase) { impl.mDatabase = db }
        @JvmStatic fun getCallbacks(impl: AppDatabase_Impl) = impl.mCallbacks
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // No automatic migrations or specs, as the schema is still at version 1.
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        // Both classes map to an empty list, so neither asks for a supplied type converter.
        val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> =
            HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(CropPickerLauncher::class.java, Collections.emptyList())
        _typeConvertersMap.put(DataStore::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
