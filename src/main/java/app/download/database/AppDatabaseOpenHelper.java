/*
 * Describes to Room how to create, drop, open and validate a database holding one `download` table
 * at schema version 1. Each SQL statement runs on the handle directly or, when the handle is a
 * platform SQLiteDatabase, through New Relic's SQLiteInstrumentation. Callbacks fetched from
 * AppDatabase_Impl are notified on destructive migration, creation and open. onOpen also attaches
 * the handle and starts invalidation tracking, and onValidateSchema compares the live table with
 * the expected column layout.
 */
package app.download.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

import sg.com.selsadex.download.data.repo.AppDatabase_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenHelper(final AppDatabase_Impl database) {
        // Version 1 goes to Room, which compares it with the stored version to decide whether
        // migration is needed.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // Platform databases go through the New Relic instrumentation wrapper.
        if (!((Object) db instanceof SQLiteDatabase)) {
            // IF NOT EXISTS leaves an existing table untouched; every column is NOT NULL and id
            // alone is the primary key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`request` TEXT NOT NULL, `id` TEXT NOT NULL, `totalFileSize` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `tempFileName` TEXT NOT NULL, `state` INTEGER NOT NULL, `namespace` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `download` (`request` TEXT NOT NULL, `id` TEXT NOT NULL, `totalFileSize` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `tempFileName` TEXT NOT NULL, `state` INTEGER NOT NULL, `namespace` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE overwrites any earlier row with id 42 instead of failing, so repeated
        // creation stays valid.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '383d4eb5255cd1eb119d1a424037f555')");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '383d4eb5255cd1eb119d1a424037f555')");
        }
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only `download` is dropped; room_master_table stays in place.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS `download`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `download`");
        }
        // When callbacks exist, they are walked by index after the drop and each position gets
        // onDestructiveMigration.
        if (AppDatabase_Impl.getCallbacks(this.database) != null) {
            int _size = AppDatabase_Impl.getCallbackList(this.database).size();
            for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.getCallbackRegistry(this.database).get(_i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        // Callbacks are notified by index only when the callback accessor returns non-null.
        if (AppDatabase_Impl.getCallbackSnapshot(this.database) != null) {
            int _size = AppDatabase_Impl.getCallbackState(this.database).size();
            for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.getCallbackHolder(this.database).get(_i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored on the database object before invalidation tracking starts and
        // before the open callbacks run.
        AppDatabase_Impl.setDatabase(this.database, db);
        this.database.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.getCallbackQueue(this.database) != null) {
            int _size = AppDatabase_Impl.getCallbackStore(this.database).size();
            for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.getCallbackEntries(this.database).get(_i).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's helper removes FTS sync triggers before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing needs to run after migration.
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Capacity 8 matches the eight columns; each entry says the column is required and gives
        // no default.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(8);
        _columnsDownload.put("request", new TableInfo.Column("request", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks id as the only key column; the other columns use 0, meaning
        // not part of the key.
        _columnsDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("totalFileSize", new TableInfo.Column("totalFileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("tempFileName", new TableInfo.Column("tempFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("namespace", new TableInfo.Column("namespace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, so a live table with any foreign key or index will not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(db, "download");
        // For example, a table missing `namespace` fails equals and returns false with both
        // layouts in the message.
        if (!_infoDownload.equals(_existingDownload)) {
            return new RoomOpenHelper.ValidationResult(false, "download(sg.com.selsadex.download.models.Download).\n"
                    + " Expected:\n" + _infoDownload + "\n"
                    + " Found:\n" + _existingDownload);
        }
        // A null message accompanies a successful check.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
