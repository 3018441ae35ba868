/*
 * Room implementation of PodcastDatabase. It builds the SQLite open helper around a delegate,
 * observes only the "podcasts" table for invalidation, hands out one lazily created PodcastDao,
 * and empties that table on demand. It declares no type converters, auto-migration specs or auto
 * migrations. The companion lets the delegate set the protected database handle and read the
 * callback list.
 */
package sg.com.selsadex.podcast.data.db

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

import podcastdb.OpenHelperDelegate
import app.podcast.PodcastDao

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Instrumented
class PodcastDatabase_Impl : PodcastDatabase() {
  /**
   * Built on the first podcastDao() call and reused after. Kotlin's default lazy is synchronized,
   * so concurrent first calls still share one DAO.
   */
  private val _podcastDao: Lazy<PodcastDao> = lazy {
    PodcastDao(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate handles Room's create, open and validation callbacks; the two hash strings are
    // passed through as given.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenHelperDelegate(this), "3a8d1965ca53b7745eee92b0f8b0f70f", "47251d81285f6c06f2e09cd442cc8027")
    // A null config.name gives an in-memory database in Room.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context) .name(config.name) .callback(_openCallback) .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // With empty shadow-table and view maps, only writes to "podcasts" notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "podcasts")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the configuration allows it.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // A platform SQLiteDatabase handle goes through the instrumentation wrapper; other handles
      // run the statement directly.
      if ((_db as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase, "DELETE FROM `podcasts`")
      } else {
        _db.execSQL("DELETE FROM `podcasts`")
      }
      super.setTransactionSuccessful()
    } finally {
      // If the DELETE threw, setTransactionSuccessful was skipped and this rolls back, but the
      // checkpoint and VACUUM below still run.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        if ((_db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase, "VACUUM")
        } else {
          _db.execSQL("VACUUM")
        }
      }
    }
  }

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // PodcastDao needs no type converters.
    _typeConvertersMap.put(PodcastDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf<Migration>()
  }

  public override fun podcastDao(): PodcastDao = _podcastDao.value

  // Room's delegate (podcastdb.OpenHelperDelegate) sits outside this class, so it reaches the
  // protected members through these.
  public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
    super.internalInitInvalidationTracker(db)
  }

  companion object {
    /**
     * mDatabase and mCallbacks are protected in RoomDatabase. These static helpers let the outside
     * delegate reach them.
     */
    @JvmStatic fun setDatabase(impl: PodcastDatabase_Impl, db: SupportSQLiteDatabase) { impl.mDatabase = db }
    @JvmStatic fun getCallbacks(impl: PodcastDatabase_Impl) = impl.mCallbacks
  }
}
