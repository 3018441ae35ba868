/*
 * Declares the Room database with one entity table, BookmarkData, at schema version 1, and its
 * DAO; getInstance delegates to a shared provider that caches the built database in instance.
 */
package com.valtalia.bookmark

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import dao.ArticleCollection
import model.BookmarkData

@Database(entities = [BookmarkData::class], version = 1, exportSchema = false)
abstract class BookmarkDatabase : RoomDatabase() {

    abstract fun bookmarkDao(): ArticleCollection

    companion object {

        @Volatile
        @JvmField
        var instance: BookmarkDatabase? = null

        @JvmField
        val provider = BookmarkDatabaseProvider()

        @JvmStatic
        fun getInstance(context: Context): BookmarkDatabase = provider.getDatabase(context)
    }
}
