/*
 * Gives Room the schema steps for a version 1 database of two tables with identical columns. It
 * creates and drops both tables, checks on open that each still matches the expected column set,
 * and passes create, open and destructive-migration events to the database's registered callbacks.
 * Room calls these methods itself, and on later opens it compares the identity hash written at
 * creation to detect a schema change.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import sg.com.selsadex.dalvovik.data.AppDatabase_Impl;

/**
 * Room's open helper delegate of the e-paper downloads database: the zip and page tables, which
 * have the same eight columns.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Creating, dropping and validating all walk this array in order.
     */
    private static final String[] TABLES = {"ziptable", "pagetable"};
    public final AppDatabase_Impl database;

    public OpenHelperDelegate(final AppDatabase_Impl database) {
        // Schema version 1, as AppDatabase declares.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` TEXT NOT NULL, `publication` TEXT NOT NULL, `date` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `filename` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `version` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites any row already stored under that id instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e54139a6f2d3438c557b886530be008')");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Callbacks hear of the destructive migration only after both tables are gone; a null list
        // skips notification.
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker set up before any callback runs, so
        // callbacks see a database ready for queries and change tracking.
        AppDatabase_Impl.setDatabase(database, db);
        database.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops Room's FTS content sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // The expected map is rebuilt for each table; only id has primary-key position 1, and
            // all eight columns are declared not null with no default.
            final HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("publication", new TableInfo.Column("publication", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo existing = TableInfo.read(db, table);
            // The first table that differs stops the check, so a mismatched ziptable is reported
            // without pagetable being read; the message shows both table descriptions.
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
