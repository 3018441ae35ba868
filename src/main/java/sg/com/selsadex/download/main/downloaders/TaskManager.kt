/*
 * Schedules downloads. Requests are stored and marked queued, queued rows are read from the Room
 * database oldest first, and each is started as a coroutine job up to the configured concurrency
 * limit. Jobs are tracked in the shared jobs map, keyed by download id. Every read and write of
 * that map happens inside synchronized(jobs), and an entry is dropped when its job ends so that
 * next() can fill the freed slot. The public methods queue, next, cancel and resume each launch
 * the matching task method on a coroutine instead of running it on the caller's thread.
 */
package sg.com.selsadex.download.main.downloaders

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import api.DownloadNetwork
import common.DispatcherProvider
import helpers.AdapterHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.handlers.TaggedHandler
import app.storage2.TypedHolder
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.domains.exceptions.TerminateException
import sg.com.selsadex.download.main.downloaders.handlers.ListenerHandler
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.download.models.ZeusConfig

class TaskManager(
    var network: DownloadNetwork,
    var zeusConfig: ZeusConfig,
    val downloadRepo: TaggedHandler,
    val listenerHandler: ListenerHandler,
    val dispatchers: DispatcherProvider,
    var scope: CoroutineScope,
    var jobs: HashMap<String, Job>
) {
    /**
     * Fills in a fresh DispatcherProvider, a Default-dispatcher scope and an empty job map; the
     * primary constructor lets callers inject these instead.
     */
    constructor(
        network: DownloadNetwork,
        zeusConfig: ZeusConfig,
        downloadRepo: TaggedHandler,
        listenerHandler: ListenerHandler
    ) : this(
        network, zeusConfig, downloadRepo, listenerHandler, DispatcherProvider(),
        CoroutineScope(Dispatchers.Default),
        HashMap()
    )

    /**
     * Works only when the repository still has the row: it deletes the row and then the temp file.
     * The listener is told about the cancel even when no row was found.
     */
    fun cancelTask(downloadId: String) {
        scope.launch(dispatchers.io) {
            val download = downloadRepo.getDownload(downloadId)
            download?.let {
                val dao = downloadRepo.dao
                // The dao's serviceName and configLoader are used as the database and the prepared
                // delete statement, so these casts throw ClassCastException if they hold other
                // types.
                val db = dao.serviceName as RoomDatabase
                db.assertNotSuspendingTransaction()
                val deleteStatement = dao.configLoader as SharedSQLiteStatement
                val statement = deleteStatement.acquire()
                // The download id is bound to the statement's only placeholder, index 1.
                statement.bindString(1, downloadId)
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    // Running this in finally means the transaction is closed and the shared
                    // statement is handed back for reuse even when the delete throws.
                    db.endTransaction()
                    deleteStatement.release(statement)
                }
                val folder = download.request.folderPath
                val fileName = download.tempFileName
                val file = File(folder, fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
            listenerHandler.cancel(downloadId)
        }
    }

    /**
     * Runs in its own io scope rather than in scope, and returns the Job that nextTask stores
     * under the download's id.
     */
    fun executeDownload(download: Download): Job =
        CoroutineScope(dispatchers.io).launch {
            try {
                DownloadTask(network, downloadRepo, listenerHandler).execute(this, download)
            } catch (exception: Exception) {
                // Failures are handled only while the id is still tracked. cancel removes the
                // entry before the job sees its TerminateException, so a cancelled download is not
                // marked FAILED here.
                if (synchronized(jobs) { jobs.containsKey(download.id) }) {
                    val downloadId: String = download.id
                    synchronized(jobs) { jobs.remove(downloadId) }
                    val failedDownload = downloadRepo.getDownload(downloadId)
                    if (failedDownload != null) {
                        downloadRepo.tryUpdateState(downloadId, STATE.FAILED)
                        // Drop the partially written temp file
                        val file = File(failedDownload.request.folderPath, failedDownload.tempFileName)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    listenerHandler.error(exception, downloadId)
                    // The failed job's slot is now free, so another queued download may start.
                    next()
                }
            }
        }

    fun nextTask() {
        scope.launch {
            // Queued downloads of the repository's namespace, oldest first
            val deffered = async(dispatchers.io) {
                val state = STATE.QUEUE
                val dao = downloadRepo.dao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM download WHERE namespace = ? AND state = ? ORDER BY dateCreated ASC",
                    2
                )
                val namespace = downloadRepo.namespace
                // With a null namespace the SQL becomes "namespace = NULL", which matches no row,
                // so nothing is started.
                if (namespace == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, namespace)
                }
                // The state column stores the enum's integer value.
                query.bindLong(2, state.value.toLong())
                val db = dao.serviceName as RoomDatabase
                db.assertNotSuspendingTransaction()
                val cursor = queryDatabase(db, query, false, null)
                try {
                    // Each column index is looked up once, before the loop. A missing column
                    // throws IllegalArgumentException.
                    val requestIndex = getColumnIndexOrThrow(cursor, "request")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val totalFileSizeIndex = getColumnIndexOrThrow(cursor, "totalFileSize")
                    val dateCreatedIndex = getColumnIndexOrThrow(cursor, "dateCreated")
                    val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
                    val tempFileNameIndex = getColumnIndexOrThrow(cursor, "tempFileName")
                    val stateIndex = getColumnIndexOrThrow(cursor, "state")
                    val namespaceIndex = getColumnIndexOrThrow(cursor, "namespace")
                    val list = ArrayList<Download>(cursor.count)
                    while (cursor.moveToNext()) {
                        // The request column holds a serialized Request that AdapterHelper turns
                        // back into an object.
                        val request = AdapterHelper.parseRequest(cursor.getString(requestIndex))
                        val id = cursor.getString(idIndex)
                        val download = Download(request, id)
                        download.fileSize = cursor.getLong(totalFileSizeIndex)
                        download.dateCreated = cursor.getLong(dateCreatedIndex)
                        download.fileName = cursor.getString(fileNameIndex)
                        download.tempFileName = cursor.getString(tempFileNameIndex)
                        download.state = STATE.Companion.valueOf(cursor.getInt(stateIndex))
                        download.namespace = cursor.getString(namespaceIndex)
                        list.add(download)
                    }
                    list
                } finally {
                    cursor.close()
                    // The query goes back to Room's pool only after the cursor that used it is
                    // closed.
                    query.release()
                }
            }

            for (download in deffered.await()) {
                synchronized(jobs) {
                    // return@launch ends the whole pass. For example, with a limit of 3, two
                    // running jobs and five queued rows, the first untracked row starts and the
                    // next iteration returns.
                    if (jobs.size >= zeusConfig.concurrencyLimit) return@launch
                    // Rows that already have a running job are skipped, so one id never gets two
                    // jobs.
                    if (!jobs.containsKey(download.id)) {
                        val job = executeDownload(download)
                        jobs.put(download.id, job)
                        // The entry is removed however the job ends, whether it completes, fails or is
                        // cancelled, so the slot is freed for the next queued download.
                        job.invokeOnCompletion({ theError -> synchronized(jobs) { jobs.remove(download.id) }; next() })
                    }
                }
            }
        }
    }

    /**
     * On success the download is stored, set to QUEUE, announced to the listener and scheduled
     * through next(). On failure it is marked FAILED and reported, and next() is not called.
     */
    fun queueTask(request: Request) {
        scope.launch {
            withContext(dispatchers.io) {
                try {
                    TypedHolder(downloadRepo).enqueue(request)
                    val downloadId = request.id
                    val state = STATE.QUEUE
                    downloadRepo.tryUpdateState(downloadId, state)
                    listenerHandler.update(request.id, state)
                    next()
                } catch (exception: Exception) {
                    downloadRepo.tryUpdateState(request.id, STATE.FAILED)
                    listenerHandler.error(exception, request.id)
                }
            }
        }
    }

    fun resumeTasks() {
        scope.launch(dispatchers.io) {
            val jobIds = try {
                // The ids are copied under the lock so that the rest of the pass runs without
                // holding it.
                synchronized(jobs) { jobs.keys.toList() }
            } catch (e: Exception) {
                listOf()
            }

            var downloads = downloadRepo.retrieveDownloads().toMutableList()

            // The loop walks a copy so that removing from downloads does not disturb the
            // iteration.
            for (downloadInProgress in downloads.toMutableList()) {
                try {
                    if (jobIds.contains(downloadInProgress.id)) downloads.remove(downloadInProgress)
                } catch (e: Exception) {
                }
            }
            // Every download left has no running job. Its temp file is deleted, and it goes back
            // to QUEUE to be scheduled again.
            for (download in downloads) {
                val folder = download.request.folderPath
                val fileName = download.tempFileName
                val file = File(folder, fileName)
                if (file.exists())
                    file.delete()
                downloadRepo.tryUpdateState(download.id, STATE.QUEUE)
                listenerHandler.update(download.id, STATE.QUEUE)
            }
            next()
        }
    }

    /**
     * queueTask launches its own coroutine as well, so this returns at once and the work happens
     * two launches later.
     */
    fun queue(request: Request) {
        scope.launch(dispatchers.default) {
            queueTask(request)
        }
    }

    fun next() {
        scope.launch(dispatchers.default) {
            nextTask()
        }
    }

    fun cancel(downloadId: String) {
        // The entry is removed right after cancelling, so executeDownload's catch finds no entry
        // and skips its FAILED handling. The completion handler's later remove then does nothing.
        synchronized(jobs) { jobs[downloadId] }?.cancel(TerminateException())
        synchronized(jobs) { jobs.remove(downloadId) }
        CoroutineScope(dispatchers.io).launch {
            cancelTask(downloadId)
        }
    }

    /**
     * resumeTasks launches its own io coroutine, so this only starts that launch.
     */
    fun resume() {
        CoroutineScope(dispatchers.io).launch {
            resumeTasks()
        }
    }
}
