/*
 * Declares a Room database schema at version 3 over three entity classes, without exporting the
 * schema, and exposes the two DAO accessors that Room implements.
 */
package sg.com.selsadex.appbt.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.bookmarks.RoomBookmarkStorage
import app.ui.model.SearchItem
import app.database.factory.AppDatabaseDaos
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem

@Database(
    entities = [
        ArticleDetails::class,
        SearchItem::class,
        BookmarkItem::class
    ],
    version = 3,
    exportSchema = false,
)

abstract class BTAppDatabase : RoomDatabase() {
    companion object {
        /**
         * Nullable and mutable, so callers must assign it and check for null before use.
         */
        @JvmField
        var instance: BTAppDatabase? = null
    }

    abstract fun loadSearchDao(): AppDatabaseDaos
    abstract fun bookmarkDao(): RoomBookmarkStorage

}
