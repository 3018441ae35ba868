/*
 * Runs one prebuilt Room query against the owner's database and turns the cursor into a result
 * chosen by kind: BookmarkItem rows read by column position, rows read by column name, or a count.
 * RoomBookmarkStorage binds each query and hands this callable to RxRoom or CoroutinesRoom, which
 * invoke call(); the query stays held until finalize() releases it.
 */
package app.bookmarks;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem;

public final class BookmarkQuery implements Callable {

    // 0 and 1: all bookmarks by position, 2: bookmark count, other: bookmarks by column name
    public final int kind;

    public final RoomBookmarkStorage owner;

    /**
     * Reused on every call(), so a Flow that re-runs after a table change still sees the same
     * bindings.
     */
    public final RoomSQLiteQuery query;

    public BookmarkQuery(RoomBookmarkStorage roomBookmarkStorage, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.owner = roomBookmarkStorage;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            // Reads columns 0, 1 and 2 as articleId, cardItem and createdDate, so it suits only a
            // SELECT that lists them in that order; NULL strings become null fields and an empty
            // result gives an empty list.
            case 0:
                Cursor query = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new BookmarkItem(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.getLong(2)));
                    }
                    // The cursor is closed on both the return path and the throwing path, so a
                    // failed row read still frees it before the exception propagates.
                    query.close();
                    return arrayList;
                } catch (Throwable th) {
                    query.close();
                    throw th;
                }
            case 1:
                Cursor query2 = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList2.add(new BookmarkItem(query2.isNull(0) ? null : query2.getString(0), query2.isNull(1) ? null : query2.getString(1), query2.getLong(2)));
                    }
                    query2.close();
                    return arrayList2;
                } catch (Throwable th2) {
                    query2.close();
                    throw th2;
                }
            case 2:
                Cursor query3 = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    // Returns the first column of the first row, e.g. count(*) over three
                    // bookmarks gives 3; with no row at all it returns 0.
                    if (query3.moveToFirst()) {
                        Integer valueOf = Integer.valueOf(query3.getInt(0));
                        query3.close();
                        return valueOf;
                    }
                    Integer valueOf2 = (Integer) 0;
                    query3.close();
                    return valueOf2;
                } catch (Throwable th3) {
                    query3.close();
                    throw th3;
                }
            // Looks columns up by name, so SELECT * works whatever the table's column order; a
            // missing column name throws.
            default:
                Cursor query4 = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query4, "articleId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query4, "cardItem");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query4, "createdDate");
                    ArrayList arrayList3 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        arrayList3.add(new BookmarkItem(query4.isNull(columnIndexOrThrow) ? null : query4.getString(columnIndexOrThrow), query4.isNull(columnIndexOrThrow2) ? null : query4.getString(columnIndexOrThrow2), query4.getLong(columnIndexOrThrow3)));
                    }
                    query4.close();
                    return arrayList3;
                } catch (Throwable th4) {
                    query4.close();
                    throw th4;
                }
        }
    }

    @Override
    public final void finalize() {
        // Every branch releases the query back to Room's shared pool once the callable is
        // garbage-collected; call() must not run after that.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
