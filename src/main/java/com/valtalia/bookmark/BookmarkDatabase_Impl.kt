/*
 * Room's concrete database for BookmarkData. It builds the SQLite open helper from Room's
 * configuration, registers the one table with the invalidation tracker, empties that table on
 * request, and hands out one lazily created ArticleCollection DAO. Statements in clearAllTables go
 * through SQLiteInstrumentation when the connection is a platform SQLiteDatabase, and straight to
 * execSQL otherwise. The companion exposes the protected mDatabase and mCallbacks fields as static
 * calls. No type converters, auto-migration specs or auto-migrations are declared.
 */
package com.valtalia.bookmark

import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import dao.ArticleCollection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import java.util.Arrays
import java.util.Collections

@Instrumented
internal class BookmarkDatabase_Impl() : BookmarkDatabase() {
  /**
   * Volatile so a DAO stored inside the lock is seen by the unlocked first check in bookmarkDao.
   */
  @Volatile
  private var bookmarkDao: ArticleCollection? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        BookmarkOpenHelperDelegate(this), "f66ff7d89c1758c2ba4fcb6060d98ab8",
        "80bea763fda0af9bcade61a92a369654")
    // Both false flags leave the optional helper settings off, and the factory from Room's
    // configuration builds the actual helper.
    val _sqliteConfig: Configuration = Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // No shadow tables or views, so only changes to BookmarkData are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookmarkData")
  }

  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which
    // BookmarkDatabaseProvider does.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      if ((_db as Any) !is SQLiteDatabase) {
        _db.execSQL("DELETE FROM `BookmarkData`")
      } else {
        SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "DELETE FROM `BookmarkData`")
      }
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction rolls back the delete if setTransactionSuccessful was not reached.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        if ((_db as Any) !is SQLiteDatabase) {
          _db.execSQL("VACUUM")
        } else {
          SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "VACUUM")
        }
      }
    }
  }

  // Room's delegate (BookmarkOpenHelperDelegate) sits outside this class, so it reaches the
  // protected members through these.
  public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
    super.internalInitInvalidationTracker(db)
  }

  companion object {
    @JvmStatic fun setDatabase(impl: BookmarkDatabase_Impl, db: SupportSQLiteDatabase) { impl.mDatabase = db }
    @JvmStatic fun getCallbacks1(impl: BookmarkDatabase_Impl) = impl.mCallbacks
    /**
     * Calls 1, 5 and 8 return mCallbacks as it is; the others throw NullPointerException when it
     * is null.
     */
    @JvmStatic fun getCallbacks2(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
    @JvmStatic fun getCallbacks3(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
    @JvmStatic fun getCallbacks4(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
    @JvmStatic fun getCallbacks5(impl: BookmarkDatabase_Impl) = impl.mCallbacks
    @JvmStatic fun getCallbacks6(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
    @JvmStatic fun getCallbacks7(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
    @JvmStatic fun getCallbacks8(impl: BookmarkDatabase_Impl) = impl.mCallbacks
    @JvmStatic fun getCallbacks9(impl: BookmarkDatabase_Impl) = impl.mCallbacks!!
  }

  /**
   * ArticleCollection maps to an empty list, meaning it needs no type converters.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ArticleCollection::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    return Arrays.asList(*emptyArray<Migration>())
  }

  public override fun bookmarkDao(): ArticleCollection {
    if (this.bookmarkDao != null) {
      return this.bookmarkDao!!
    } else {
      // Double-checked under the database's own lock, so concurrent first callers get the same DAO
      // instance.
      synchronized(this) {
        if(this.bookmarkDao == null) {
          this.bookmarkDao = ArticleCollection(this)
        }
        return this.bookmarkDao!!
      }
    }
  }
}
