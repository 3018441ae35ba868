package app.db

import androidx.room.RoomDatabase
import app.download.db.DownloadEntityInserter
import io.reactivex.Single
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * DAO of the e-paper zip downloads (table ziptable).
 */
class DataStore(db: RoomDatabase) {
    private val table = DownloadTable(db, "ziptable", DownloadEntityInserter(this, db, 2)) { ZipDownload() }

    fun insert(download: ZipDownload) = table.insert(download)

    fun updateStatus(id: String, status: Status) = table.updateStatus(id, status)

    fun delete(id: String) = table.delete(id)

    fun getDownloads(): Single<List<ZipDownload>> = Single.fromCallable { table.getAll() }

    /**
     * The stored download of that issue, or an empty ZipDownload (downloadId "") when there is none.
     */
    fun getDownload(publication: String, date: String): ZipDownload =
        table.getByDate(publication, date).firstOrNull() ?: ZipDownload()
}
