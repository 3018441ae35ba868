package app.db

import androidx.room.RoomDatabase
import app.download.db.DownloadEntityInserter
import io.reactivex.Maybe
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.PageDownload

/**
 * DAO of the e-paper page downloads (table pagetable). Its second role, made with the six-argument
 * constructor, is the page an analytics event is about; that one has no database.
 */
class CropPickerLauncher(private val db: RoomDatabase?) {
    private val table by lazy {
        val database = db!!
        DownloadTable(database, "pagetable", DownloadEntityInserter(this, database, 1)) { PageDownload() }
    }

    @JvmField var sectionName: String? = null
    @JvmField var layoutDescription: String? = null
    @JvmField var pageId: String? = null
    @JvmField var pageNumberText: String? = null
    @JvmField var pageName: String? = null
    @JvmField var pageCount: Int = 0

    constructor(sectionName: String?, layoutDescription: String?, pageId: String?, pageNumberText: String?, pageName: String?, pageCount: Int = 1) : this(null) {
        this.sectionName = sectionName
        this.layoutDescription = layoutDescription
        this.pageId = pageId
        this.pageNumberText = pageNumberText
        this.pageName = pageName
        this.pageCount = pageCount
    }

    /** The label page events are sent with: the page's name. */
    val eventLabel: Any? get() = pageName
    val value: Any? get() = pageName

    fun insert(download: PageDownload) = table.insert(download)

    fun updateStatus(id: String, status: Status) = table.updateStatus(id, status)

    fun delete(id: String) = table.delete(id)

    fun getPages(publication: String, date: String): Maybe<List<PageDownload>> =
        Maybe.fromCallable { table.getByDate(publication, date) }
}
