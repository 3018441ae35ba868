/*
 * A role is chosen by the constructor: kind 0 reads and writes the download table with
 * hand-written Room SQL, kind 1 stores a zip download record and queues its file, and kind 17
 * opens an intent for a classified option and tracks the click. Each constructor sets only the
 * lateinit fields of its own role, so calling a member of another role throws
 * UninitializedPropertyAccessException. The kind 0 members take their database and prepared
 * statements from fields of dao, and every read and write goes through the private query and
 * update helpers.
 */
package app.handlers

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import app.db.ZipRepository
import app.download.db.ServiceTaskHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import classified.ClassifiedActionHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.dalvovik.models.ClassifiedData
import app.storage2.AppStorageService
import helpers.AdapterHelper
import io.reactivex.Maybe
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request

/**
 * A handler whose kind picks its role: kind 0 is the download manager's repository of the stored
 * downloads of one namespace, read and written through the download DAO; kind 1 starts e-paper zip
 * downloads through a storage service and keeps them in a zip repository; kind 17 carries out the
 * classified options of an e-paper page (call, text, mail, website) and tracks each.
 */
class TaggedHandler : ClassifiedActionHandler {
    /**
     * Fixed by the constructor: 0 or 1, or whatever value the third constructor is given.
     */
    val kind: Int
    /**
     * Its serviceName is used as the RoomDatabase, and its context and baseInfo fields as the
     * prepared statements for state and file size.
     */
    lateinit var dao: ServiceTaskHandler
    lateinit var namespace: String
    lateinit var registry: AppStorageService
    lateinit var repository: ZipRepository

    constructor(dao: ServiceTaskHandler?, namespace: String) {
        kind = 0
        // A null dao fails here with NullPointerException, not later.
        this.dao = dao!!
        this.namespace = namespace
    }

    constructor(registry: AppStorageService, repository: ZipRepository) {
        kind = 1
        this.registry = registry
        this.repository = repository
    }

    /**
     * Both must be assigned before any classified option is selected, because openClassified reads
     * them.
     */
    lateinit var context: Context
    lateinit var viewModel: EPaperDetailViewModel

    /** Kind 17 (the e-paper page's classified options); [context] and [viewModel] are set next. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) {
        this.kind = kind
    }

    /**
     * Example: "123" with isMessage false gives tel:123 with ACTION_DIAL tracked as CALL; with
     * isMessage true it gives smsto:123 with ACTION_SENDTO tracked as MESSAGE.
     */
    override fun onPhoneNumberSelected(phoneNumber: String, classifiedData: ClassifiedData, isMessage: Boolean) =
        openClassified(Uri.parse((if (isMessage) "smsto:" else "tel:") + phoneNumber),
            if (isMessage) Intent.ACTION_SENDTO else Intent.ACTION_DIAL, classifiedData,
            if (isMessage) ClickAction.MESSAGE else ClickAction.CALL)

    override fun onEmailSelected(email: String, classifiedData: ClassifiedData) =
        openClassified(Uri.parse("mailto:$email"), Intent.ACTION_SENDTO, classifiedData, ClickAction.EMAIL)

    override fun onWebsiteSelected(website: String, classifiedData: ClassifiedData) =
        openClassified(Uri.parse(website), Intent.ACTION_VIEW, classifiedData, ClickAction.WEBSITE)

    /**
     * The click is tracked before the activity starts; FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a context that is not an Activity.
     */
    private fun openClassified(uri: Uri, action: String, classifiedData: ClassifiedData, clickAction: ClickAction) {
        val analytics = viewModel.analyticManager
        analytics.trackCustomAction(analytics.buildClickEvent(classifiedData, clickAction))
        context.startActivity(Intent(action, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Stores a zip download for the request and queues its file with the download manager, under
     * the same id, so that the manager's events reach the stored download.
     */
    fun downloadContent(zipRepository: ZipRepository, request: DownloadRequest): Maybe<ZipDownload> {
        // The id this Request makes is reused as downloadId.
        val fileRequest = Request(request.url, request.folder, request.filename)
        // A new download of the issue replaces the archive of an earlier one.
        fileRequest.fileAction = FileAction.Replace
        val download = ZipDownload().apply {
            downloadId = fileRequest.id
            publication = request.publication
            date = request.date
            folderPath = request.folder
            filename = request.filename
            createdDate = System.currentTimeMillis()
            version = request.version
            status = Status.ON_GOING
        }
        // Writes through the zipRepository argument, not the repository field, and the record is
        // inserted before the file is queued; registry must be set, as the kind 1 constructor
        // does.
        zipRepository.dao.insert(download)
        (registry.second as TaskManager).queue(fileRequest)
        // Insertion and queueing have already run by now; the Maybe only hands back the record.
        return Maybe.just(download)
    }

    private val db: RoomDatabase
        get() = dao.serviceName as RoomDatabase

    /**
     * firstOrNull gives null when no row has the id.
     */
    fun getDownload(id: String): Download? =
        query("SELECT * FROM download WHERE id = ?", id).firstOrNull()

    fun allDownloads(): List<Download> =
        query("SELECT * FROM download WHERE namespace = ?", namespace)

    /**
     * The namespace's downloads that were queued or running, oldest first.
     */
    fun retrieveDownloads(): List<Download> =
        query(
            "SELECT * FROM download WHERE namespace = ? AND state IN (?, ?) ORDER BY dateCreated ASC",
            namespace, STATE.QUEUE.value.toLong(), STATE.DOWNLOADING.value.toLong()
        )

    /**
     * The shared statement binds the value at position 1 and the id at position 2, so its SQL must
     * take them in that order.
     */
    fun updateState(id: String, state: STATE) = update(dao.context, state.value.toLong(), id)

    /**
     * As updateState, but a failure to write is ignored, for the error paths.
     */
    fun tryUpdateState(id: String, state: STATE) {
        // Only Exception is caught; an Error still propagates.
        try {
            updateState(id, state)
        } catch (e: Exception) {
        }
    }

    fun updateFileSize(id: String, size: Long) = update(dao.baseInfo, size, id)

    private fun update(statement: Any?, value: Long, id: String) {
        val shared = statement as SharedSQLiteStatement
        // Room's check, which throws when called inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val bound = shared.acquire()
        bound.bindLong(1, value)
        bound.bindString(2, id)
        db.beginTransaction()
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back; release runs in every case.
        try {
            bound.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            shared.release(bound)
        }
    }

    /**
     * Arguments bind by position from 1: retrieveDownloads puts the namespace at 1 and the two
     * state values at 2 and 3. Any argument that is neither Long nor String fails the String cast.
     */
    private fun query(sql: String, vararg args: Any): List<Download> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg ->
            if (arg is Long) query.bindLong(index + 1, arg) else query.bindString(index + 1, arg as String)
        }
        db.assertNotSuspendingTransaction()
        val cursor = queryDatabase(db, query, false, null)
        try {
            // The cursor's row count sizes the list once.
            val list = ArrayList<Download>(cursor.count)
            while (cursor.moveToNext()) {
                // The request column holds text that AdapterHelper.parseRequest turns back into
                // the Request.
                val request = AdapterHelper.parseRequest(cursor.getString(getColumnIndexOrThrow(cursor, "request")))
                val download = Download(request, cursor.getString(getColumnIndexOrThrow(cursor, "id")))
                download.fileSize = cursor.getLong(getColumnIndexOrThrow(cursor, "totalFileSize"))
                download.dateCreated = cursor.getLong(getColumnIndexOrThrow(cursor, "dateCreated"))
                download.fileName = cursor.getString(getColumnIndexOrThrow(cursor, "fileName"))
                download.tempFileName = cursor.getString(getColumnIndexOrThrow(cursor, "tempFileName"))
                download.state = STATE.valueOf(cursor.getInt(getColumnIndexOrThrow(cursor, "state")))
                download.namespace = cursor.getString(getColumnIndexOrThrow(cursor, "namespace"))
                list.add(download)
            }
            return list
        } finally {
            // The cursor is closed and the query released even when a row fails to parse.
            cursor.close()
            query.release()
        }
    }
}
