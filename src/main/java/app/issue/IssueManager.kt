/*
 * Keeps the stored issues in memory, keyed by an id derived from each issue's cciobjects.json URL,
 * and coordinates their downloads. instance() builds the singleton with two empty synchronized
 * maps and a fresh navigation state, then migrateIssuePaths moves id-less folders and reloadIssues
 * rebuilds the issue map from what loadIssues finds on disk. Downloads enter through startDownload
 * or startBackgroundDownload, which register one listener per id and hand off to downloadIssue.
 * issueQueue holds running tasks per id, which stopDownload flags and removes. On failure the
 * issue is marked FAILED and its registered listener is told once, then every global observer.
 */
package app.issue

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.valtalia.enews.authentication.CCIAccessProtocolManager
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.settings.CCISettingsManager
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.uber.rxdogtag.ReaderUtils
import app.storage2.AppStorageService
import contract.ManagerContract
import app.issue.DownloadListener
import app.download.IssueDownloader
import download.IssueDownloadTask
import timber.log.Timber
import app.article.Issue2
import app.article.IssueDataState
import app.callback.EventNotifier
import app.callback.StatusCallback
import org.json.JSONException
import org.json.JSONObject
import app.util5.AppUtils
import app.logging.MessageFormatter
import accessheaders.AccessHandler
import app.db.DataStore
import app.pageview.IssueNavigationState
import app.storage.AndroidResourceManager
import app.storage.FileStorage
import java.io.File
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class IssueManager : ManagerContract {
    /**
     * Null until reloadIssues runs, then a synchronized map from issue id to Issue2; getIssue,
     * getIssueDetails, resumeDownloads and startBackgroundDownload cast it to a map, so
     * reloadIssues has to run first.
     */
    @JvmField
    var issues: Any? = null
    /**
     * Map from issue id to its running IssueDownloader; startBackgroundDownload checks it to tell
     * whether a download is in progress, and stopDownload flags and removes entries. Also reached
     * as issueQueue.
     */
    @JvmField
    var downloads: Any? = null
    /**
     * Map from issue id to the DownloadListener registered for it; an entry means the id is
     * already being handled, so startBackgroundDownload and resumeDownloads don't start another
     * download for it. reloadIssues clears it and markIssueFailed removes entries.
     */
    @JvmField
    var listeners: Any? = null
    @JvmField
    var state: Any? = null

    companion object {
        @JvmField
        var instance: IssueManager? = null

        @JvmStatic
        @Synchronized
        fun instance(): IssueManager {
            // Synchronized, so concurrent first calls build only one manager. The field is set
            // before migration and reload, so the instance() call inside reloadIssues, made on the
            // same thread, returns this object instead of building another.
            if (instance == null) {
                instance = IssueManager(0)
                // Migration runs first so reloadIssues finds issues under their new id folders.
                instance!!.migrateIssuePaths()
                instance!!.reloadIssues()
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance(): IssueManager = instance()
    }

    /** The reader's place in its issue (default mode). */
    val navigationState: IssueNavigationState get() = state as IssueNavigationState

    fun loadIssue(issueId: String?): Issue2? = getIssue(issueId)

    /** What the other roles call the second field. */
    var issueQueue: Any?
        get() = downloads
        set(value) { downloads = value }

    /**
     * Assigns the four fields as given; the second goes through issueQueue, which writes
     * downloads.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        issues = first
        issueQueue = second
        listeners = third
        state = fourth
    }

    /**
     * Mode 1 holds weakly referenced active resources, mode 10 runs GRS requests,
     * any other mode manages the stored issues.
     */
    constructor(mode: Int) {
        // Every mode takes the else branch: issues stays null for reloadIssues to fill, the
        // download and listener maps start empty and synchronized, and the navigation state gets
        // an empty stack, started and finished false and position -1.
        when (mode) {
            else -> {
                issues = null
                issueQueue = Collections.synchronizedMap(HashMap<Any?, Any?>())
                listeners = Collections.synchronizedMap(HashMap<Any?, Any?>())
                val stackState = IssueNavigationState()
                stackState.stack = Stack<Any?>()
                stackState.started = false
                stackState.finished = false
                stackState.position = -1
                state = stackState
            }
        }
    }

    /**
     * Leaves all four fields null, so the methods that cast them to maps need them assigned first.
     */
    constructor()

    /**
     * Moves every issue without an identifier into a folder named after the identifier
     * derived from its cciobjects.json URL.
     */
    fun migrateIssuePaths() {
        // Example: an issue stored under ".../abc" gets the URL ".../abc/OPS/cciobjects.json", and
        // its new id is derived from that URL by ReaderUtils.issueId. The old folder is the last path
        // segment of the old URL.
        val issues = loadIssues()
        for (details in issues) {
            // Only issues whose identifier is blank or whitespace are migrated; the rest are left
            // untouched.
            if (details.issueIdentifier.trim().isEmpty()) {
                val folderURI = Uri.parse(details.cciObjectsJsonUrl)

                // The current folder is named by the last path segment of the stored URL.
                val oldPath = FileStorage.getInstance()
                        .getFile(folderURI.lastPathSegment)

                val newFileURI = folderURI.buildUpon()
                        .appendPath("OPS")
                        .appendPath("cciobjects.json")
                        .build()

                val newId = ReaderUtils.issueId(newFileURI.toString())
                // The new identifier and URL are saved before the folder is moved. A failed rename
                // is logged, and the previous values are saved back.
                val oldId = details.issueIdentifier
                val oldUrl = details.cciObjectsJsonUrl
                details.issueIdentifier = newId
                details.save()

                val newUrl = newFileURI.toString()
                details.cciObjectsJsonUrl = newUrl
                details.save()

                val newPath = FileStorage.getInstance()
                        .getFile(newId)
                Log.d(IssueManager::class.java.simpleName, "moving issue from: "
                        + oldPath.absolutePath + " to new path:" + newPath.absolutePath)

                if (!oldPath.renameTo(newPath)) {
                    Log.e(IssueManager::class.java.simpleName, "failed to move " +
                            oldPath.absolutePath + " to " + newPath.absolutePath)
                    details.issueIdentifier = oldId
                    details.cciObjectsJsonUrl = oldUrl
                    details.save()
                }
            }
        }
    }

    /**
     * Clears every registered listener and swaps in a new issue map, so anyone holding the old map
     * stops seeing changes.
     */
    fun reloadIssues() {
        (listeners as MutableMap<*, *>).clear()
        issues = Collections.synchronizedMap(HashMap<String, Issue2>())
        val content = Collections.synchronizedList(loadIssues())
        for (details in content) {
            try {
                val manager = CCISettingsManager
                // With auto-delete on and the stored count at or over the limit, issues AppUtils
                // marks as due are deleted from disk and skipped. The count is a fresh disk scan
                // for each issue, so earlier deletions lower it: with a limit of 5 and 6 stored
                // issues, at most two due issues go before the count falls to 4.
                if (manager.getSettings().autoDeleteEnabled && instance().loadIssues().size >= manager.getSettings().issueLimit && AppUtils.isIssueDueForRemoval(details)) {
                    FileStorage.getInstance().delete(details.issueIdentifier)
                    continue
                }

                val issue = Issue2(details.issueIdentifier, details.cciObjectsJsonUrl)

                // Corrupted issues go through deleteIssue, which also stops any download; issues
                // without page 0 on disk only lose their folder. Only issues with page 0
                // downloaded enter the map.
                if (issue.details.corrupted) {
                    val message = "Deleting issue as corrupted : " + issue.id
                    val record = MessageFormatter.format(message)
                    Timber.i(record)
                    deleteIssue(issue.id)
                } else if (issue.isPageDownloaded(0)) {
                    (issues as MutableMap<String, Issue2>)[details.issueIdentifier] = issue
                } else {
                    Log.e(IssueManager::class.java.simpleName, "Issue " + details.issueIdentifier + " cannot be opened and is deleted")
                    val message = " cannot be opened and is deleted : " + issue.id
                    val record = MessageFormatter.format(message)
                    Timber.i(record)
                    FileStorage.getInstance().delete(details.issueIdentifier)
                }
            } catch (e: JSONException) {
                Log.e(IssueManager::class.java.simpleName, "Could not parse '" + details.issueIdentifier + "/OPS/cciobjects.json"
                        + "' and issue " + details.issueIdentifier + " is deleted", e)
                val message = ("Could not parse '" + details.issueIdentifier + "/OPS/cciobjects.json"
                        + "' and issue " + details.issueIdentifier + " is deleted " + e.toString())
                val record = MessageFormatter.format(message)
                Timber.i(record)
                FileStorage.getInstance().delete(details.issueIdentifier)
            }
        }
    }

    override fun getIssue(issueId: String?): Issue2? {
        // Returns null for an unknown or null id.
        return (issues as Map<*, *>)[issueId] as Issue2?
    }

    fun getIssueDetails(issueId: String?): IssueDataState? {
        // Null when the id isn't in the map.
        if ((issues as Map<*, *>)[issueId] == null) {
            return null
        }
        return ((issues as Map<*, *>)[issueId] as Issue2).details
    }

    /**
     * Scans the top-level folders of FileStorage and builds an IssueDataState for each usable one,
     * without touching the in-memory map.
     */
    fun loadIssues(): ArrayList<IssueDataState> {
        val storedIssues = ArrayList<IssueDataState>()
        val issuesDir = FileStorage.getInstance()
                .getFile("")
        try {
            for (dir in issuesDir.listFiles()) {
                val id = dir.name
                val cciFile = FileStorage.getInstance()
                        .getFile("$id/OPS/cciobjects.json")
                // A folder counts only if it is a directory holding OPS/cciobjects.json and its
                // name doesn't contain temp.
                if (cciFile.exists() && dir.isDirectory && !dir.getName().contains("temp")) {
                    val issueDetails = IssueDataState(FileStorage.getInstance().open(id))
                    // Corrupted or zero-size issues are left out, so callers never get them from
                    // here.
                    if (!issueDetails.corrupted && issueDetails.size > 0L) {
                        storedIssues.add(issueDetails)
                    }
                }
            }
        } catch (e: Exception) { // Reports the permission and storage state when the issues folder can't be read
            // Any exception ends the scan, including a null folder listing; the issues gathered up
            // to then are still returned, possibly none.
            val context = AndroidResourceManager.getInstance().contextRef.get() as Context
            val permissionLog = ("Has read permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
            val storageState = ("Storage state : " + Environment.getExternalStorageState() + System.lineSeparator()
                    + "Is removeable : " + Environment.isExternalStorageRemovable())
            val issuesDirLog = (System.lineSeparator() + issuesDir.absolutePath + " can read : " + issuesDir.canRead())
            MessageFormatter.report(e, permissionLog + System.lineSeparator() + storageState + issuesDirLog)
        }
        return storedIssues
    }

    fun markIssueFailed(issue: Issue2, cause: DataStore?) {
        // The state is stored on the issue's details before any listener hears of the failure.
        issue.details.updateDownloadState(IssueDownloadState.FAILED)

        val id = issue.id
        // Any running task for the id is flagged and dropped before the listener is told.
        stopDownload(id)
        val handlers = listeners as MutableMap<String?, DownloadListener?>
        if (handlers[id] != null) {
            handlers[id]!!.onDownloadInitFailed(id, cause)
        }
        // Removed even when no listener was set, so a later startBackgroundDownload for this id
        // starts a fresh download.
        handlers.remove(id)
    }

    fun notifyDownloadFailed(issue: Issue2, cause: DataStore?) {
        markIssueFailed(issue, cause)
        val id = issue.id
        Log.i("Notifier", "Download failed for issue '" + id + "'")
        val observers: List<*> = EventNotifier.issueListeners
        // Copy the observers so they can unregister while being notified
        val snapshot = synchronized(observers) { ArrayList(observers) }
        for (observer in snapshot) {
            (observer as StatusCallback).onDownloadFailed(id, cause)
        }
    }

    fun deleteIssue(issueId: String?) {
        // Stops any running task before the issue's folder is deleted.
        stopDownload(issueId)
        FileStorage.getInstance()
                .delete(issueId)

        (issues as MutableMap<String?, *>?)?.remove(issueId)

        val message = "Issue deleted : $issueId"
        val record = MessageFormatter.format(message)
        Timber.i(record)
    }

    fun resumeDownloads(postHeader: Map<*, *>?, callback: AppStorageService) {
        for (value in (issues as Map<*, *>).values) {
            val issue = value as Issue2
            // Issues with a registered listener are already being handled and are skipped.
            if ((listeners as Map<*, *>).containsKey(issue.downloadKey)) {
                continue
            }
            // Only SUSPENDED or FAILED issues restart; for any other state the issue is logged and
            // the callback gets its current details.
            if (issue.details.downloadState != IssueDownloadState.SUSPENDED && issue.details.downloadState != IssueDownloadState.FAILED) {
                val message = "Download resume failed for issue : " + issue.id
                val record = MessageFormatter.format(message)
                Timber.i(record)
                callback.onIssueStateChanged(issue, issue.details)
                continue
            }
            // Unlike startBackgroundDownload, this path puts no entry in listeners before
            // starting.
            downloadIssue(issue.details.cciObjectsJsonUrl, postHeader, DownloadErrorHandler(this, callback, issue))
        }
    }

    /**
     * A URL ending in "/cciobjects.json" is used as is; anything else is converted first. The id
     * comes from ReaderUtils.issueId of that URL, the same derivation used in
     * startBackgroundDownload and migrateIssuePaths, so all three agree on the map keys.
     */
    fun downloadIssue(issueId: String, postHeader: Map<*, *>?, listener: IssueListener?) {
        val uri = if (issueId.endsWith("/cciobjects.json")) issueId else ReaderUtils.objectFileUrl(ReaderUtils.issueUri(issueId))
        val id = ReaderUtils.issueId(uri)
        // The task gets a DownloadStarter holding this manager, the listener, the derived id and
        // the headers, and runs through the New Relic AsyncTask wrapper.
        val issueDownloader = IssueDownloadTask(id, uri, postHeader, DownloadStarter(this, listener, id, postHeader))
        AsyncTaskInstrumentation.execute(issueDownloader)
    }

    fun stopDownload(url: String?) {
        // Looks the task up by the key given; callers pass issue ids. Setting finished is the only
        // stop signal, and removing the entry means the id no longer counts as in progress.
        val tasks = issueQueue as MutableMap<String?, *>
        val asyncTask = tasks[url] as IssueDownloader?
        if (asyncTask != null) {
            Log.d(IssueManager::class.java.simpleName, "stopping download...")
            asyncTask.finished = true
            tasks.remove(url)
        }
    }

    fun startDownload(issueId: String?, accessHandler: DownloadListener?) {
        val manager = instance()
        // The issue must already be in the map; an unknown id throws here.
        val issueUrl = getIssue(issueId)!!.details.cciObjectsJsonUrl
        val accessManager = CCIAccessProtocolManager.INSTANCE
        if (accessManager.getHeaderProvider() != null) {
            // Only the provider's type is checked, no headers are taken from it
            accessManager.getHeaderProvider() as AccessHandler
        }
        // Goes through the singleton rather than this, with an empty header map.
        manager.startBackgroundDownload(issueUrl, Collections.emptyMap<Any?, Any?>(), accessHandler)
    }

    fun startBackgroundDownload(issueUrl: String, postHeader: Map<*, *>?, accessHandler: DownloadListener?) {
        val logMessage = StringBuilder("startBackgroundDownload : + ").append(issueUrl)
                .append(" Count ").append((issues as Map<*, *>).size).toString()
        val record = MessageFormatter.format(logMessage)
        Timber.i(record)

        // Same derivation as downloadIssue, so the listener key matches the id the task is created
        // with.
        val id = ReaderUtils.issueId(if (issueUrl.endsWith("/cciobjects.json")) issueUrl else ReaderUtils.objectFileUrl(ReaderUtils.issueUri(issueUrl)))
        val handlers = listeners as MutableMap<String?, DownloadListener?>
        // A second call for an id with a listener doesn't start another download. If a task is
        // queued, the caller hears of the issue once page 0 is on disk and becomes the listener.
        // Otherwise nothing happens.
        if (handlers.containsKey(id)) {
            if ((issueQueue as Map<*, *>).containsKey(id)) { // Download in progress
                val issue = (issues as Map<*, *>)[id] as Issue2?
                if (issue != null && issue.isPageDownloaded(0)) { // 1st edition downloaded
                    accessHandler!!.onIssueAdded((issues as Map<*, *>)[id] as Issue2?)
                }
                handlers[id] = accessHandler
            }
        } else {
            // Registered before the download starts, so a repeat call for the same id takes the
            // branch above.
            handlers[id] = accessHandler
            downloadIssue(issueUrl, postHeader, IssueNotifierHolder(this, id))
        }
    }

}
