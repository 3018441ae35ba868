package sg.com.selsadex.download.main.downloaders

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import converters.RequestConverter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import queueing.DownloadEnqueuer
import repository.DownloadRepository
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.main.downloaders.handlers.ListenerHandler
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request

class TaskManager(
    var network: Any,
    var zeusConfig: DownloadConfig,
    val downloadRepo: DownloadRepository,
    val listenerHandler: ListenerHandler,
    val dispatchers: DispatcherProvider,
    var scope: CoroutineScope,
    var jobs: HashMap<String, Job>
) {

    fun cancel(downloadId: String) {
        scope.launch(dispatchers.io) {
            val download = downloadRepo.getDownload(downloadId)
            download?.let {
                val dao = downloadRepo.dao
                val db = dao.db
                // Room check that blocks this synchronous write inside a suspending transaction on
                // this thread.
                db.assertNotSuspendingTransaction()
                val deleteStatement = dao.deleteStatement
                val statement = deleteStatement.acquire()
                statement.bindString(1, downloadId)
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                    // Runs even if the delete throws, so the shared statement is always returned
                    // for reuse.
                    deleteStatement.release(statement)
                }
                val folder = download.request.folderPath
                val fileName = download.tempFileName
                val file = File(folder, fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
            // Listeners are told of the cancel even when no stored download matched the id.
            listenerHandler.cancel(downloadId)
        }
    }

    fun executeDownload(download: Download): Job =
        CoroutineScope(dispatchers.io).launch {
            try {
                DownloadTask(network, downloadRepo, listenerHandler).execute(this, download)
            } catch (exception: Exception) {
                // The failure is handled only while the download is still registered in `jobs`.
                // Removing it first frees its concurrency slot before `next()` runs.
                if (jobs.containsKey(download.id)) {
                    val downloadId: String = download.id
                    jobs.remove(downloadId)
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
                    // Starts the next queued download in place of the failed one.
                    next()
                }
            }
        }

    fun next() {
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
                if (namespace == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, namespace)
                }
                // State is stored as its integer value and read back through `STATE.valueOf`.
                query.bindLong(2, state.value.toLong())
                val db = dao.db
                db.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(db, query, false, null)
                try {
                    val requestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request")
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val totalFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalFileSize")
                    val dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated")
                    val fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName")
                    val tempFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempFileName")
                    val stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state")
                    val namespaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "namespace")
                    val list = ArrayList<Download>(cursor.count)
                    while (cursor.moveToNext()) {
                        val request = RequestConverter.toRequest(
                            if (cursor.isNull(requestIndex)) null else cursor.getString(requestIndex)
                        )
                        val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                        val download = Download(request, id)
                        download.fileSize = cursor.getLong(totalFileSizeIndex)
                        download.dateCreated = cursor.getLong(dateCreatedIndex)
                        download.fileName = if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex)
                        download.tempFileName =
                            if (cursor.isNull(tempFileNameIndex)) null else cursor.getString(tempFileNameIndex)
                        download.state = STATE.Companion.valueOf(cursor.getInt(stateIndex))
                        download.namespace =
                            if (cursor.isNull(namespaceIndex)) null else cursor.getString(namespaceIndex)
                        list.add(download)
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
            }

            for (download in deffered.await()) {
                // Once `jobs` holds `concurrencyLimit` entries, the remaining queued rows wait for
                // a later `next()` call.
                if (jobs.size >= zeusConfig.concurrencyLimit) return@launch
                if (!jobs.containsKey(download.id)) {
                    val job = executeDownload(download)
                    jobs.put(download.id, job)
                    // The entry is removed however the job ends, whether it completes, fails or is
                    // cancelled, so the slot is freed.
                    job.invokeOnCompletion({ theError -> jobs.remove(download.id) })
                }
            }
        }
    }

    fun queue(request: Request) {
        scope.launch {
            withContext(dispatchers.io) {
                try {
                    DownloadEnqueuer(downloadRepo).enqueueDownload(request)
                    val downloadId = request.id
                    val state = STATE.QUEUE
                    // The request is marked QUEUE only after a successful enqueue. `next()` may
                    // then start it straight away.
                    downloadRepo.tryUpdateState(downloadId, state)
                    listenerHandler.update(request.id, state)
                    next()
                } catch (exception: Exception) {
                    // Any failure while enqueueing or updating marks the request FAILED. `next()`
                    // is not called here.
                    downloadRepo.tryUpdateState(request.id, STATE.FAILED)
                    listenerHandler.error(exception, request.id)
                }
            }
        }
    }

    fun resume() {
        scope.launch(dispatchers.io) {
            // If copying the keys throws, the list is empty and every stored download is treated
            // as having no live job.
            val jobIds = try {
                jobs.keys.toList()
            } catch (e: Exception) {
                listOf()
            }

            var downloads = downloadRepo.retrieveDownloads().toMutableList()

            // Iterates over a copy so that removing from `downloads` does not disturb the loop.
            for (downloadInProgress in downloads.toMutableList()) {
                try {
                    if (jobIds.contains(downloadInProgress.id)) downloads.remove(downloadInProgress)
                } catch (e: Exception) {
                }
            }
            // Downloads with no live job restart from scratch: the partial temp file is deleted
            // and the state is reset to QUEUE.
            for (download in downloads) {
                val folder = download.request.folderPath
                val fileName = download.tempFileName
                val file = File(folder, fileName)
                if (file.exists())
                    file.delete()
                downloadRepo.tryUpdateState(download.id, STATE.QUEUE)
                listenerHandler.update(download.id, STATE.QUEUE)
            }
            // Starts as many queued downloads as `concurrencyLimit` allows.
            next()
        }
    }
}
