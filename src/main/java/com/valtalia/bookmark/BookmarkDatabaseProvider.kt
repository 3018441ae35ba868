/*
 * Returns the cached BookmarkDatabase, or builds it under a lock on this provider, checking
 * instance again inside the lock so concurrent first callers share one build; main-thread queries
 * are allowed.
 */
package com.valtalia.bookmark

import android.content.Context
import androidx.room.Room

class BookmarkDatabaseProvider {
    fun getDatabase(context: Context): BookmarkDatabase =
        BookmarkDatabase.instance ?: synchronized(this) {
            BookmarkDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                BookmarkDatabase::class.java,
                "com.valtalia.bookmark"
            )
                .addCallback(BookmarkDatabaseCallback())
                .allowMainThreadQueries()
                .build()
                .also { BookmarkDatabase.instance = it }
        }
}
