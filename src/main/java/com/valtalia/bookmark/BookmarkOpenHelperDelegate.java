/*
 * Room open-helper delegate for the bookmark database: it creates and drops the single
 * BookmarkData table and Room's room_master_table, passes create, open and destructive-migration
 * events to the callbacks held by BookmarkDatabase_Impl, and checks that the BookmarkData table on
 * disk matches the expected columns. Room calls createAllTables and onCreate for a new database,
 * onPreMigrate, dropAllTables and onPostMigrate around migrations, and onValidateSchema before
 * onOpen. Each SQL statement branches on whether the wrapper is a framework SQLiteDatabase, so
 * that those statements run through SQLiteInstrumentation.execSQL.
 */
package com.valtalia.bookmark;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.callback.CommonHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class BookmarkOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final BookmarkDatabase_Impl database;

    public BookmarkOpenHelperDelegate(BookmarkDatabase_Impl impl) {
        // Schema version 1 is passed to Room, which compares it with the stored database version
        // to choose between creating, migrating or just opening.
        super(1);
        this.database = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Framework databases are routed through New Relic's instrumented execSQL
        boolean z = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
        // z is computed once and reused for all three statements, so the table creation, the
        // master table and the identity insert always take the same path.
        if (!z) {
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `issueId` TEXT, `refId` TEXT, `title` TEXT, `subTitle` TEXT, `date` INTEGER, `pageNumber` TEXT, `thumbImageName` TEXT, `dateString` TEXT, `publicationName` TEXT, `issueName` TEXT, `issueURL` TEXT, `thumbPath` TEXT)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `BookmarkData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `issueId` TEXT, `refId` TEXT, `title` TEXT, `subTitle` TEXT, `date` INTEGER, `pageNumber` TEXT, `thumbImageName` TEXT, `dateString` TEXT, `publicationName` TEXT, `issueName` TEXT, `issueURL` TEXT, `thumbPath` TEXT)");
        }
        if (!z) {
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!z) {
            // INSERT OR REPLACE with a fixed id keeps a single row in room_master_table,
            // overwritten on each create; Room compares the stored identity hash with the one it
            // expects to detect a changed schema.
            supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f66ff7d89c1758c2ba4fcb6060d98ab8')");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f66ff7d89c1758c2ba4fcb6060d98ab8')");
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (!((Object) supportSQLiteDatabase instanceof SQLiteDatabase)) {
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `BookmarkData`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `BookmarkData`");
        }
        BookmarkDatabase_Impl impl = this.database;
        // A null list from getCallbacks1 skips the loop; otherwise each callback from
        // getCallbacks4, up to the size from getCallbacks2, gets onDestructiveMigration after the
        // DROP has already run.
        List list = BookmarkDatabase_Impl.getCallbacks1(impl);
        if (list != null) {
            int size = BookmarkDatabase_Impl.getCallbacks2(impl).size();
            for (int i = 0; i < size; i++) {
                BookmarkDatabase_Impl.getCallbacks4(impl).get(i).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        BookmarkDatabase_Impl impl = this.database;
        // Same pattern as dropAllTables: a null list means no callbacks, otherwise each one gets
        // onCreate in list order.
        List list = BookmarkDatabase_Impl.getCallbacks5(impl);
        if (list != null) {
            int size = BookmarkDatabase_Impl.getCallbacks6(impl).size();
            for (int i = 0; i < size; i++) {
                BookmarkDatabase_Impl.getCallbacks7(impl).get(i).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        BookmarkDatabase_Impl impl = this.database;
        // Order matters here: the opened database is stored on the impl first, then the
        // invalidation tracker is set up on it, and only after that do the user onOpen callbacks
        // run.
        BookmarkDatabase_Impl.setDatabase(impl, supportSQLiteDatabase);
        impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = BookmarkDatabase_Impl.getCallbacks8(impl);
        if (list != null) {
            int size = BookmarkDatabase_Impl.getCallbacks9(impl).size();
            for (int i = 0; i < size; i++) {
                BookmarkDatabase_Impl.getCallbacks3(impl).get(i).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // FTS sync triggers are dropped before any migration step runs; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The expected schema is built column by column, with 14 columns in all; each
        // TableInfo.Column gives the name, declared SQL type, the notNull flag, the primary-key
        // position (1 for id, 0 for all others), the default value (none here) and a final flag.
        HashMap hashMap = new HashMap(14);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        hashMap.put("issueId", new TableInfo.Column("issueId", "TEXT", false, 0, null, 1));
        hashMap.put("refId", new TableInfo.Column("refId", "TEXT", false, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        hashMap.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        hashMap.put("pageNumber", new TableInfo.Column("pageNumber", "TEXT", false, 0, null, 1));
        hashMap.put("thumbImageName", new TableInfo.Column("thumbImageName", "TEXT", false, 0, null, 1));
        hashMap.put("dateString", new TableInfo.Column("dateString", "TEXT", false, 0, null, 1));
        hashMap.put("publicationName", new TableInfo.Column("publicationName", "TEXT", false, 0, null, 1));
        hashMap.put("issueName", new TableInfo.Column("issueName", "TEXT", false, 0, null, 1));
        hashMap.put("issueURL", new TableInfo.Column("issueURL", "TEXT", false, 0, null, 1));
        // The helper puts thumbPath into the map; the set it returns becomes the TableInfo
        // foreign-key argument, and the empty hashSet on the next line is the index set.
        HashSet putColumnAndCreateSet = CommonHelpers.putColumnAndCreateSet(hashMap, "thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, 1), 0);
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("BookmarkData", hashMap, putColumnAndCreateSet, hashSet);
        // TableInfo.read loads the actual table from the database; equals compares columns,
        // foreign keys and indices, so any added, removed or retyped column fails validation.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "BookmarkData");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // On a mismatch the message names the table and entity class, then prints the expected and
        // found table descriptions for Room to report.
        StringBuilder sb = new StringBuilder("BookmarkData(com.valtalia.bookmark.data.BookmarkData).\n Expected:\n");
        sb.append(tableInfo);
        sb.append("\n Found:\n");
        sb.append(read);
        return new RoomOpenHelper.ValidationResult(false, sb.toString());
    }
}
