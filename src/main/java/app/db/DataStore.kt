package app.db

import androidx.room.RoomDatabase
import app.download.db.DownloadEntityInserter
import io.reactivex.Maybe
import io.reactivex.Single
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * DAO of the e-paper zip downloads (table ziptable). Built without a database it is the other
 * role: why a replica issue's download could not start ([description], [reason],
 * [recoverySuggestion]), which IssueListener.onDownloadInitFailed carries.
 */
class DataStore(db: RoomDatabase?) {
    private val table by lazy { DownloadTable(db!!, "ziptable", DownloadEntityInserter(this, db, 2)) { ZipDownload() } }

    @JvmField var description: Any? = null
    @JvmField var reason: Any? = null
    @JvmField var recoverySuggestion: Any? = null
    /** The HTTP status code of a networking failure, when it has one. */
    @JvmField var code: Any? = null

    constructor(description: Any?, reason: Any?, recoverySuggestion: Any?) : this(null) {
        this.description = description
        this.reason = reason
        this.recoverySuggestion = recoverySuggestion
    }

    // The failure as the e-paper download callbacks read it: description, reason, recovery
    // suggestion and the status code; it carries no exception message.
    val first: Any? get() = description
    val second: Any? get() = reason
    val third: Any? get() = recoverySuggestion
    val fourth: Any? get() = code
    val fifth: Any? get() = null

    fun insert(download: ZipDownload) = table.insert(download)

    fun updateStatus(id: String, status: Status) = table.updateStatus(id, status)

    fun delete(id: String) = table.delete(id)

    fun getDownloads(): Single<List<ZipDownload>> = Single.fromCallable { table.getAll() }

    fun getZips(publication: String, date: String): Maybe<List<ZipDownload>> =
        Maybe.fromCallable { table.getByDate(publication, date) }

    /**
     * The stored download of that issue, or an empty ZipDownload (downloadId "") when there is none.
     */
    fun getDownload(publication: String, date: String): ZipDownload =
        table.getByDate(publication, date).firstOrNull() ?: ZipDownload()
}
