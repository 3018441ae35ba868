/*
 * Room creation callback that only calls the base onCreate and adds no setup.
 */
package com.valtalia.bookmark

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class BookmarkDatabaseCallback : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
    }
}
