/*
 * Implements BookmarkStorage over a Room database: writes run synchronously inside a transaction
 * on the caller's thread, while reads bind a RoomSQLiteQuery and wrap it in a BookmarkQuery whose
 * kind selects the row mapping. Reads return an RxJava Single that runs the query when subscribed,
 * or a Flow that re-runs it whenever the bookmarks table changes.
 */
package app.bookmarks;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.storage2.RoomMigrationSet;
import app.storage2.RoomQueryFactory;

import io.reactivex.Single;

import kotlinx.coroutines.flow.Flow;

import sg.com.selsadex.appbt.data.db.BTAppDatabase_Impl;
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem;
import sg.com.selsadex.platformdata.models.bookmark.BookmarkStorage;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomBookmarkStorage implements BookmarkStorage {
    public final BTAppDatabase_Impl database;
    public final RoomQueryFactory insertAdapter;
    /**
     * Reusable statement shared across removeBookMark calls; each use takes it with acquire() and
     * must hand it back with release().
     */
    public final RoomMigrationSet deleteStatement;

    public RoomBookmarkStorage(BTAppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RoomQueryFactory(database, 9);
        this.deleteStatement = new RoomMigrationSet(database, 25);
    }

    @Override
    public final void addBookMark(BookmarkItem item) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single getBookmark(String articleId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks where articleId = ?", 1);
        // In SQL, articleId = NULL matches no row, so a null id yields an empty list.
        if (articleId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, articleId);
        }
        // Kind 3 reads columns by name, which SELECT * needs because its column order is not
        // spelled out in the query.
        return RxRoom.createSingle(new BookmarkQuery(this, acquire, 3));
    }

    @Override
    public final Flow getBookmarks() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `bookmarks`.`articleId` AS `articleId`, `bookmarks`.`cardItem` AS `cardItem`, `bookmarks`.`createdDate` AS `createdDate` FROM bookmarks ORDER BY createdDate DESC", 0);
        // Kind 1 reads columns by position, matching the explicit articleId, cardItem, createdDate
        // order selected here.
        BookmarkQuery callable = new BookmarkQuery(this, acquire, 1);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bookmarks"}, callable);
    }

    @Override
    public final Single getBookmarksCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookmarks", 0);
        return RxRoom.createSingle(new BookmarkQuery(this, acquire, 2));
    }

    @Override
    public final Single loadAllBookMarks() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `bookmarks`.`articleId` AS `articleId`, `bookmarks`.`cardItem` AS `cardItem`, `bookmarks`.`createdDate` AS `createdDate` FROM bookmarks ORDER BY createdDate DESC", 0);
        return RxRoom.createSingle(new BookmarkQuery(this, acquire, 0));
    }

    @Override
    public final void removeBookMark(String articleId) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (articleId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, articleId);
        }
        // The release sits in finally after endTransaction, so the shared statement is returned
        // even when the delete fails.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
