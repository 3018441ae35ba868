package database

import android.content.Context
import androidx.room.Room
import sg.com.selsadex.dalvovik.data.AppDatabase

object DatabaseProvider {
    /**
     * Builds the e-paper downloads database when no instance exists yet, then returns the shared
     * instance. The download listeners write a download's status on the main thread (ListenerHandler
     * calls them there), so the database allows it.
     */
    fun getDatabase(context: Context): AppDatabase {
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = Room.databaseBuilder(context, AppDatabase::class.java, "dalvovik-db").allowMainThreadQueries().build()
                }
            }
        }
        return AppDatabase.instance as AppDatabase
    }
}
