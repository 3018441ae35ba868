/*
 * Declares the Room database over ZipDownload and PageDownload at schema version 1, with
 * AdapterHelper supplying type converters; AppDatabase_Impl supplies both accessors.
 */
package sg.com.selsadex.dalvovik.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import helpers.AdapterHelper
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.dalvovik.models.ZipDownload
import app.db.CropPickerLauncher
import app.db.DataStore

@Database(entities = [ZipDownload::class, PageDownload::class], version = 1, exportSchema = false)
@TypeConverters(AdapterHelper::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun zipDownloadDao(): DataStore
    abstract fun pageDownloadDao(): CropPickerLauncher

    companion object {
        /**
         * Exposed as a plain static field; it starts null and neither database class assigns it.
         */
        @JvmField
        var instance: AppDatabase? = null
    }
}
