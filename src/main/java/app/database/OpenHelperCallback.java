/*
 * Acts as the Room open-helper delegate for a database of three tables: article_details,
 * loadSearch and bookmarks. createAllTables and dropAllTables run fixed SQL. When the handle is a
 * framework SQLiteDatabase, each statement is routed through New Relic's SQLiteInstrumentation;
 * otherwise it goes straight to execSQL. dropAllTables, onCreate and onOpen pass their events on
 * to the callbacks held by the generated database, and onOpen first stores the handle there.
 * onValidateSchema compares each table with its expected definition and stops at the first
 * mismatch.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.callback.CommonHelpers;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

import sg.com.selsadex.appbt.data.db.BTAppDatabase_Impl;

public final class OpenHelperCallback extends RoomOpenHelper.Delegate {
   /**
    * This is the generated database whose callback list this delegate walks and whose stored
    * handle onOpen sets.
    */
   public final BTAppDatabase_Impl database;

   public OpenHelperCallback(BTAppDatabase_Impl impl) {
      // Passes 3 to the Room delegate as the schema version this helper describes.
      super(3);
      this.database = impl;
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
      // Framework databases are routed through the New Relic instrumentation
      boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
      // The id column is an INTEGER primary key without AUTOINCREMENT, so ids are whatever the
      // inserting code supplies.
      String sql = "CREATE TABLE IF NOT EXISTS `article_details` (`id` INTEGER NOT NULL, `documented_id` TEXT NOT NULL, `article_feed` TEXT NOT NULL, `article_url` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `section` TEXT NOT NULL, PRIMARY KEY(`id`))";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      // AUTOINCREMENT keeps generated ids from being reused after deletes, and NOCASE makes
      // comparisons on query ignore letter case, so "News" and "news" compare equal.
      sql = "CREATE TABLE IF NOT EXISTS `loadSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL COLLATE NOCASE, `createdDate` INTEGER NOT NULL, `username` TEXT NOT NULL)";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      // The TEXT primary key articleId allows at most one row per article.
      sql = "CREATE TABLE IF NOT EXISTS `bookmarks` (`articleId` TEXT NOT NULL, `cardItem` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`articleId`))";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      // Room keeps its identity hash in room_master_table and compares it on open to detect a
      // schema that changed without a version bump.
      sql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      // The fixed id 42 and INSERT OR REPLACE keep a single row, so running this again overwrites
      // the row instead of adding a second one.
      sql = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '931bc13f75357dbce546633bd898cb91')";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
      boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
      // Only the three entity tables are dropped; room_master_table stays, and createAllTables
      // rewrites its row later.
      String sql = "DROP TABLE IF EXISTS `article_details`";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      sql = "DROP TABLE IF EXISTS `loadSearch`";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      sql = "DROP TABLE IF EXISTS `bookmarks`";
      if (!isSqliteDatabase) {
         db.execSQL(sql);
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
      }

      BTAppDatabase_Impl impl = this.database;
      // The null check covers a database with no callback list, and the size is read once, so
      // callbacks added during the loop are not visited.
      if (BTAppDatabase_Impl.getCallbacks(impl) != null) {
         int i = BTAppDatabase_Impl.getCallbacks(impl).size();

         for (int index = 0; index < i; ++index) {
            BTAppDatabase_Impl.getCallbacks(impl).get(index).onDestructiveMigration(db);
         }
      }
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
      BTAppDatabase_Impl impl = this.database;
      if (BTAppDatabase_Impl.getCallbacks(impl) != null) {
         int i = BTAppDatabase_Impl.getCallbacks(impl).size();

         for (int index = 0; index < i; ++index) {
            // Callbacks are called in list order with the same handle Room created the tables on.
            BTAppDatabase_Impl.getCallbacks(impl).get(index).onCreate(db);
         }
      }
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
      BTAppDatabase_Impl impl = this.database;
      // The handle is stored before the invalidation tracker is initialised and before callbacks
      // run, so both see a database that already holds it.
      BTAppDatabase_Impl.setDatabase(impl, db);
      impl.internalInitInvalidationTracker(db);
      if (BTAppDatabase_Impl.getCallbacks(impl) != null) {
         int i = BTAppDatabase_Impl.getCallbacks(impl).size();

         for (int index = 0; index < i; ++index) {
            BTAppDatabase_Impl.getCallbacks(impl).get(index).onOpen(db);
         }
      }
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
      // Room's FTS sync triggers are dropped before migration steps run.
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      // Each Column is built as (name, type, notNull, primaryKeyPosition, defaultValue,
      // createdFrom); here id is primary key position 1, and every other column has 0, so it is
      // not part of the key.
      HashMap columns = new HashMap(6);
      TableInfo.Column column = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
      columns.put("id", column);
      column = new TableInfo.Column("documented_id", "TEXT", true, 0, null, 1);
      columns.put("documented_id", column);
      column = new TableInfo.Column("article_feed", "TEXT", true, 0, null, 1);
      columns.put("article_feed", column);
      column = new TableInfo.Column("article_url", "TEXT", true, 0, null, 1);
      columns.put("article_url", column);
      column = new TableInfo.Column("updated_time", "INTEGER", true, 0, null, 1);
      columns.put("updated_time", column);
      column = new TableInfo.Column("section", "TEXT", true, 0, null, 1);
      // The last column is added through the helper, and the set it returns becomes the expected
      // foreign-key set; no indices are expected.
      HashSet foreignKeys = CommonHelpers.putColumnAndCreateSet(columns, "section", column, 0);
      HashSet indices = new HashSet(0);
      TableInfo expected = new TableInfo("article_details", columns, foreignKeys, indices);
      TableInfo found = TableInfo.read(db, "article_details");
      // TableInfo.equals compares the expected definition with what TableInfo.read found on disk.
      // On a mismatch, the message names the table, its entity class and both definitions.
      if (!expected.equals(found)) {
         String message = CommonHelpers.concatTableInfos("article_details(sg.com.selsadex.appbt.data.db.ArticleDetails).\n Expected:\n", expected, "\n Found:\n", found);
         return new RoomOpenHelper.ValidationResult(false, message);
      } else {
         // loadSearch is checked only after article_details has matched, so a failure always
         // reports the first table that differs.
         columns = new HashMap(4);
         column = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
         columns.put("id", column);
         column = new TableInfo.Column("query", "TEXT", true, 0, null, 1);
         columns.put("query", column);
         column = new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1);
         columns.put("createdDate", column);
         column = new TableInfo.Column("username", "TEXT", true, 0, null, 1);
         foreignKeys = CommonHelpers.putColumnAndCreateSet(columns, "username", column, 0);
         indices = new HashSet(0);
         expected = new TableInfo("loadSearch", columns, foreignKeys, indices);
         found = TableInfo.read(db, "loadSearch");
         if (!expected.equals(found)) {
            String message = CommonHelpers.concatTableInfos("loadSearch(sg.com.selsadex.appbt.model.SearchItem).\n Expected:\n", expected, "\n Found:\n", found);
            return new RoomOpenHelper.ValidationResult(false, message);
         } else {
            columns = new HashMap(3);
            // bookmarks has no integer id; articleId is its only primary-key column, at position
            // 1.
            column = new TableInfo.Column("articleId", "TEXT", true, 1, null, 1);
            columns.put("articleId", column);
            column = new TableInfo.Column("cardItem", "TEXT", true, 0, null, 1);
            columns.put("cardItem", column);
            column = new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1);
            foreignKeys = CommonHelpers.putColumnAndCreateSet(columns, "createdDate", column, 0);
            indices = new HashSet(0);
            expected = new TableInfo("bookmarks", columns, foreignKeys, indices);
            found = TableInfo.read(db, "bookmarks");
            if (!expected.equals(found)) {
               String message = CommonHelpers.concatTableInfos("bookmarks(sg.com.selsadex.platformdata.models.bookmark.BookmarkItem).\n Expected:\n", expected, "\n Found:\n", found);
               return new RoomOpenHelper.ValidationResult(false, message);
            } else {
               // The result is valid only when all three tables match, and then it carries no
               // message.
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }
   }
}
