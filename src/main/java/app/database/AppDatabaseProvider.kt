/*
 * Lazily builds one Room database named "bt-db" with migrations 1→2 and 2→3, and stores it in
 * BTAppDatabase.instance; later calls ignore the context they pass.
 */
package app.database

import android.content.Context
import androidx.room.Room
import sg.com.selsadex.appbt.data.db.BTAppDatabase

object AppDatabaseProvider {
    fun getDatabase(context: Context): BTAppDatabase {
        if (BTAppDatabase.instance == null) {
            synchronized(BTAppDatabase::class) {
                // The lock makes this second check safe: two threads that both saw null cannot
                // each build a database.
                if (BTAppDatabase.instance == null) BTAppDatabase.instance = Room.databaseBuilder(context, BTAppDatabase::class.java, "bt-db")
                    .addMigrations(AppDatabaseMigrations.MIGRATION_1_2)
                    .addMigrations(AppDatabaseMigrations.MIGRATION_2_3)
                    .build()
            }
        }
        return BTAppDatabase.instance as BTAppDatabase
    }
}
