/*
 * Room database declaration holding only the download entity, with column conversions taken from
 * AdapterHelper; AppDatabase_Impl supplies the concrete DAO getter and open helper.
 */
package sg.com.selsadex.download.data.repo

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.download.db.ServiceTaskHandler

import helpers.AdapterHelper

import sg.com.selsadex.download.models.Download

@Database(entities = [Download::class], version = 1, exportSchema = false)
@TypeConverters(AdapterHelper::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): ServiceTaskHandler?
}
