/*
 * Writes download, page and zip records into Room tables through one insertion adapter, where the
 * type value picks both the SQL and how values are bound. Room gets the statement text from
 * createQuery and then calls bind for each entity. The column order in each query must therefore
 * match the 1-based indexes used in the matching branch of bind. type 0 targets the download
 * table, 1 the page table, and every other value the zip table. The value passed to bind must be
 * of the class that branch casts to, and dao must be of the type that branch casts it to, or a
 * ClassCastException is thrown.
 */
package app.download.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import app.db.CropPickerLauncher
import app.db.DataStore

import com.google.gson.Gson

import sg.com.selsadex.download.models.Download
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * type is fixed at construction, so one instance writes to a single table; writing to another
 * table needs another instance.
 */
class DownloadEntityInserter(val dao: Any , __db: RoomDatabase, val type: Int): EntityInsertionAdapter<Any>(__db) {
    public override fun createQuery(): String {
        return when(type){
                // INSERT OR REPLACE makes a row that conflicts with a key or unique constraint
                // overwrite the old row instead of failing the insert.
                0 -> {"INSERT OR REPLACE INTO `download` (`request`,`id`,`totalFileSize`,`dateCreated`,`fileName`,`tempFileName`,`state`,`namespace`) VALUES (?,?,?,?,?,?,?,?)"}
                // pagetable and ziptable share the same eight columns, so branch 1 and the else
                // branch of bind bind the same fields in the same order.
                1 -> {"INSERT OR REPLACE INTO `pagetable` (`id`,`publication`,`date`,`folderPath`,`filename`,`createdDate`,`version`,`status`) VALUES (?,?,?,?,?,?,?,?)"}
                else -> {"INSERT OR REPLACE INTO `ziptable` (`id`,`publication`,`date`,`folderPath`,`filename`,`createdDate`,`version`,`status`) VALUES (?,?,?,?,?,?,?,?)"}
        }
    }

    /**
     * Each nullable string is bound as SQL NULL when absent rather than as text, and each index
     * follows the column list of createQuery for the same type.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when(type){
                0 -> {
                    val downloadType : Download = value as Download
                    val serviceTaskHandler = dao as ServiceTaskHandler
                    val callback = serviceTaskHandler.callback
                    // The request object is stored as Gson JSON text, so reading it back needs
                    // Gson to parse it into the same class.
                    statement.bindString(1, Gson().toJson(downloadType.request))
                    if(downloadType.id == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, downloadType.id)
                    }
                    // The fileSize property goes into the totalFileSize column.
                    statement.bindLong(3, downloadType.fileSize)
                    statement.bindLong(4, downloadType.dateCreated)
                    if(downloadType.fileName == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, downloadType.fileName)
                    }
                    if(downloadType.tempFileName == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, downloadType.tempFileName)
                    }
                    // The state is stored as its numeric value widened to Long, so reading it back
                    // has to map that number to a state again.
                    statement.bindLong(7, downloadType.state.value.toLong())
                    if(downloadType.namespace == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, downloadType.namespace)
                    }
                }
                1 -> {
                    // Column 1, the id column, takes the downloadId of the page.
                    val pageType: PageDownload = value as PageDownload
                    if (pageType.downloadId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, pageType.downloadId)
                    }
                    if(pageType.publication == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, pageType.publication)
                    }
                    if(pageType.date == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, pageType.date)
                    }
                    if(pageType.folderPath == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, pageType.folderPath)
                    }
                    if(pageType.filename == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, pageType.filename)
                    }
                    // createdDate is bound as a non-null Long, while the date in column 3 is bound
                    // as a string.
                    statement.bindLong(6, pageType.createdDate)
                    if(pageType.version == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, pageType.version)
                    }
                    // The page table belongs to the page DAO.
                    val cropPickerLauncher: CropPickerLauncher = dao as CropPickerLauncher
                    // The status is stored by its code, widened to Long.
                    statement.bindLong(8, pageType.status.code.toLong())
                }
                else -> {
                    // This binds the same fields as the page branch but casts to ZipDownload, so a
                    // PageDownload passed with this type throws ClassCastException.
                    val pageType: ZipDownload = value as ZipDownload
                    if(value.downloadId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, pageType.downloadId)
                    }
                    if(pageType.publication == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, pageType.publication)
                    }
                    if(pageType.date == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, pageType.date)
                    }
                    if(pageType.folderPath == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, pageType.folderPath)
                    }
                    if(pageType.filename == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, pageType.filename)
                    }
                    statement.bindLong(6, pageType.createdDate)
                    if(pageType.version == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, pageType.version)
                    }
                    val dataStore: DataStore = dao as DataStore
                    statement.bindLong(8, pageType.status.code.toLong())
                }
        }

    }
}
