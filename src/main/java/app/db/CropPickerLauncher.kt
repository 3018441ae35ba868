package app.db

import androidx.room.RoomDatabase
import app.download.db.DownloadEntityInserter
import io.reactivex.Maybe
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.PageDownload

/**
 * DAO of the e-paper page downloads (table pagetable).
 */
class CropPickerLauncher(db: RoomDatabase) {
    private val table = DownloadTable(db, "pagetable", DownloadEntityInserter(this, db, 1)) { PageDownload() }

    fun insert(download: PageDownload) = table.insert(download)

    fun updateStatus(id: String, status: Status) = table.updateStatus(id, status)

    fun delete(id: String) = table.delete(id)

    fun getPages(publication: String, date: String): Maybe<List<PageDownload>> =
        Maybe.fromCallable { table.getByDate(publication, date) }
}
