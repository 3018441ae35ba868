package app.issue

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.C_2
import androidx.compose.animation.D_2
import androidx.compose.animation.E_2
import androidx.core.content.ContextCompat
import animation.DecaySpecHolder
import com.valtalia.enews.authentication.CCIAccessProtocolManager
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.settings.CCISettingsManager
import com.huawei.hms.framework.common.ExecutorsUtils
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.common.NetworkUtil
import com.huawei.hms.framework.common.StringUtils
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.N_2
import com.uber.rxdogtag.q
import common.PathBuilder
import common.ResumeCallback
import common.ValueList
import contract.ManagerContract
import process.DownloadTask
import download.IssueDownloadTask
import grsblock.BlockRegistry
import grsblock.RequestBlock
import grscache.PendingRequest
import grscallback.GrsCallback
import grslocal.LocalConfig
import grsrequest.GrsRequestCall
import grsrequest.GrsResponse
import grsstore.GrsStore
import io.reactivex.functions.Function
import io.reactivex.r_2
import json.MoshiSetup
import kotlin.reflect.jvm.internal.impl.load.kotlin.m_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2
import logging.Logbook
import model.Edition
import model.Issue
import model.IssueDetails
import notifier.IssueObserver
import notifier.Notifier
import org.json.JSONException
import org.json.JSONObject
import pdf.PdfMapper
import pdfrequest.PdfRequest
import policy.IssuePolicy
import reporting.ErrorReporter
import repository.PublicationRepository
import resources.CachedResource
import resources.ReferenceCleaner
import resources.ResourceHandle
import resources.ResourceKey
import resources.ResourceReference
import resources.ResourceThreadFactory
import result.CacheStatus
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.AccessHeaderProvider
import sg.com.selsadex.network.model.PdfBundle
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection
import sg.com.selsadex.dalvovik.models.PublicationPaper
import shared.CacheBundle
import state.StackState
import storage.ContextHolder
import storage.IssueStorage
import symbols.SymbolClassId
import symbols.SymbolName
import tasks.RequestTask
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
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

/**
 * The four fields hold different objects depending on the constructor used, and each method casts
 * them to the type its own role stores. A method called on an instance built for another role
 * fails with a ClassCastException or NullPointerException.
 */
class IssueManager : ManagerContract, Function<Throwable, Any>, m_2 {
    @JvmField
    var issues: Any? = null
    @JvmField
    var issueQueue: Any? = null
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
            // The singleton is assigned before migrating and reloading, so the instance() call
            // inside reloadIssues returns this object instead of building a second one. Migration
            // must run first: reloadIssues keys issues by issueIdentifier, and migration fills in
            // the ones that are blank.
            if (instance == null) {
                instance = IssueManager(0)
                instance!!.migrateIssuePaths()
                instance!!.reloadIssues()
            }
            return instance!!
        }

        /**
         * Get service name url from SharedPreferences
         *
         * @param jsonValue result json String
         * @param name      name key
         * @return service name url map
         */
        @JvmStatic
        fun parseServiceUrls(jsonValue: String?, name: String?): HashMap<String?, String?> {
            // Never returns null. Empty input, a missing name key or malformed JSON give an empty
            // map. Every value is stored through toString, so a nested object is kept as its JSON
            // text. If a JSONException occurs partway through, the keys read before it stay in the
            // map.
            val serviceNameUrlMap = HashMap<String?, String?>()
            if (TextUtils.isEmpty(jsonValue)) {
                Logger.w("a", "isSpExpire jsonValue from server is null.")
                return serviceNameUrlMap
            }
            try {
                val jsonObjectParent = JSONObject(jsonValue)
                var jsonObject: JSONObject? = null
                if (jsonObjectParent.has(name)) {
                    jsonObject = jsonObjectParent.getJSONObject(name)
                }
                if (jsonObject == null) {
                    Logger.w("a", "getServiceNameUrls: paser null from server json data by {%s}.", name)
                    return serviceNameUrlMap
                }
                val keys: Iterator<String?> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    serviceNameUrlMap[key] = jsonObject[key].toString()
                }
            } catch (jsonException: JSONException) {
                Logger.w("a", "Method{getServiceNameUrls} query url from SP occur an JSONException: %s", StringUtils.anonymizeMessage(jsonException.message))
            }

            return serviceNameUrlMap
        }

        /**
         * Each top-level value must be a JSON object. The first value that is not an object
         * throws, which ends parsing but keeps the entries already added. Entries with an empty
         * key are skipped.
         */
        @JvmStatic
        fun parseServicesUrlsMap(jsonValue: String?): ConcurrentHashMap<String, ConcurrentHashMap<String, String>> {
            val servicesUrlsMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>(16)
            if (TextUtils.isEmpty(jsonValue)) {
                Logger.v("a", "isSpExpire jsonValue is null.")
                return servicesUrlsMap
            }
            try {
                val jsonObject = JSONObject(jsonValue)
                val keys: Iterator<String> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val jsonObjectItem = jsonObject.getJSONObject(key)
                    if (!TextUtils.isEmpty(key)) {
                        val serviceNameUrlMap = parseServiceUrls(jsonObjectItem)
                        servicesUrlsMap[key] = serviceNameUrlMap
                    }
                }
            } catch (jsonException: JSONException) {
                Logger.w("a", "getServicesUrlsMap occur a JSONException: %s", StringUtils.anonymizeMessage(jsonException.message))
            }

            return servicesUrlsMap
        }

        /**
         * Keys and values that are empty after toString are left out, so an entry with an empty
         * string value never appears in the result.
         */
        @JvmStatic
        fun parseServiceUrls(jsonObject: JSONObject): ConcurrentHashMap<String, String> {
            val serviceNameUrlMap = ConcurrentHashMap<String, String>(16)
            try {
                val keys: Iterator<String> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.get(key).toString()
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        serviceNameUrlMap[key] = value
                    }
                }
            } catch (jsonException: JSONException) {
                Logger.w("a", "getServiceUrls occur a JSONException: %s", StringUtils.anonymizeMessage(jsonException.message))
            }

            return serviceNameUrlMap
        }
    }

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
        // Mode 1 starts a single cleaner thread that polls the ReferenceQueue in listeners. Mode
        // 10 uses listeners only as a lock object. The default mode leaves issues null until
        // reloadIssues builds the map.
        when (mode) {
            1 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(ResourceThreadFactory())
                issueQueue = HashMap<Any?, Any?>()
                listeners = ReferenceQueue<Any>()
                issues = executor
                executor.execute(ReferenceCleaner(this, 1))
            }
            10 -> {
                issues = ExecutorsUtils.newCachedThreadPool("GRS_RequestController-Task")
                issueQueue = ConcurrentHashMap<String, Any>(16)
                listeners = Any()
            }
            else -> {
                issues = null
                issueQueue = Collections.synchronizedMap(HashMap<Any?, Any?>())
                listeners = Collections.synchronizedMap(HashMap<Any?, Any?>())
                val stackState = StackState()
                stackState.stack = Stack<Any?>()
                stackState.started = false
                stackState.finished = false
                stackState.position = -1
                state = stackState
            }
        }
    }

    constructor(specHolder: DecaySpecHolder) {
        issues = specHolder
    }

    constructor()

    /**
     * Moves every issue without an identifier into a folder named after the identifier
     * derived from its cciobjects.json URL.
     */
    fun migrateIssuePaths() {
        // Example: an issue stored under ".../abc" gets the URL ".../abc/OPS/cciobjects.json", and
        // its new id is derived from that URL by q.Q. The old folder is the last path segment of
        // the old URL.
        val issues = loadIssues()
        for (details in issues) {
            // An identifier made only of whitespace counts as missing.
            if (details.issueIdentifier.trim().isEmpty()) {
                val folderURI = Uri.parse(details.cciObjectsJsonUrl)

                val oldPath = IssueStorage.getInstance()
                        .getFile(folderURI.lastPathSegment)

                val newFileURI = folderURI.buildUpon()
                        .appendPath("OPS")
                        .appendPath("cciobjects.json")
                        .build()

                val newId = q.Q(newFileURI.toString())
                // The new identifier and URL are saved before the folder is moved. A failed rename
                // is only logged, and the saved values are kept.
                details.issueIdentifier = newId
                details.save()

                val newUrl = newFileURI.toString()
                details.cciObjectsJsonUrl = newUrl
                details.save()

                val newPath = IssueStorage.getInstance()
                        .getFile(newId)
                Log.d(IssueManager::class.java.simpleName, "moving issue from: "
                        + oldPath.absolutePath + " to new path:" + newPath.absolutePath)

                if (!oldPath.renameTo(newPath)) {
                    Log.e(IssueManager::class.java.simpleName, "failed to move " +
                            oldPath.absolutePath + " to " + newPath.absolutePath)
                }
            }
        }
    }

    /**
     * This needs the default mode, because listeners must already be a map. All registered
     * handlers are dropped, and issues is replaced by a fresh map rather than cleared.
     */
    fun reloadIssues() {
        (listeners as MutableMap<*, *>).clear()
        issues = Collections.synchronizedMap(HashMap<String, Issue>())
        val content = Collections.synchronizedList(loadIssues())
        for (details in content) {
            try {
                val manager = CCISettingsManager.INSTANCE
                // Expired issues are pruned only while the stored count is at least the limit E.
                // The count is read from storage again on every pass. Example: with E = 5 and 7
                // stored issues, expired ones are deleted until 4 remain, and the rest are kept.
                if (manager.a().C && instance().loadIssues().size >= manager.a().E && IssuePolicy.isExpired(details)) {
                    IssueStorage.getInstance().delete(details.issueIdentifier)
                    continue
                }

                val issue = Issue(details.issueIdentifier, details.cciObjectsJsonUrl)

                // A corrupted issue goes through deleteIssue, which also stops its download. An
                // issue is kept only if edition 0 is downloaded; otherwise only its files are
                // deleted.
                if (issue.details.corrupted) {
                    val message = "Deleting issue as corrupted : " + issue.id
                    val record = ErrorReporter.format(message)
                    Logbook.tree.record(record, *arrayOfNulls<Any?>(0))
                    deleteIssue(issue.id)
                } else if (issue.isEditionDownloaded(0)) {
                    (issues as MutableMap<String, Issue>)[details.issueIdentifier] = issue
                } else {
                    Log.e(IssueManager::class.java.simpleName, "Issue " + details.issueIdentifier + " cannot be opened and is deleted")
                    val message = " cannot be opened and is deleted : " + issue.id
                    val record = ErrorReporter.format(message)
                    Logbook.tree.record(record, *arrayOfNulls<Any?>(0))
                    IssueStorage.getInstance().delete(details.issueIdentifier)
                }
            } catch (e: JSONException) {
                Log.e(IssueManager::class.java.simpleName, "Could not parse '" + details.issueIdentifier + "/OPS/cciobjects.json"
                        + "' and issue " + details.issueIdentifier + " is deleted", e)
                val message = ("Could not parse '" + details.issueIdentifier + "/OPS/cciobjects.json"
                        + "' and issue " + details.issueIdentifier + " is deleted " + e.toString())
                val record = ErrorReporter.format(message)
                Logbook.tree.record(record, *arrayOfNulls<Any?>(0))
                IssueStorage.getInstance().delete(details.issueIdentifier)
            }
        }
    }

    /**
     * Returns null for an unknown id. reloadIssues must have run first, because before that issues
     * is null and the cast throws.
     */
    fun getIssue(issueId: String?): Issue? {
        return (issues as Map<*, *>)[issueId] as Issue?
    }

    fun getIssueDetails(issueId: String?): IssueDetails? {
        if ((issues as Map<*, *>)[issueId] == null) {
            return null
        }
        return ((issues as Map<*, *>)[issueId] as Issue).details
    }

    /**
     * An entry counts as an issue only if it is a directory whose name does not contain "temp", it
     * has OPS/cciobjects.json, and it is not corrupted with a size above 0.
     */
    fun loadIssues(): ArrayList<IssueDetails> {
        val storedIssues = ArrayList<IssueDetails>()
        val issuesDir = IssueStorage.getInstance()
                .getFile("")
        try {
            // If the folder cannot be read, listFiles returns null. The resulting exception is
            // caught below, and the issues collected so far are returned (none in that case).
            for (dir in issuesDir.listFiles()) {
                val id = dir.name
                val cciFile = IssueStorage.getInstance()
                        .getFile("$id/OPS/cciobjects.json")
                if (cciFile.exists() && dir.isDirectory && !dir.getName().contains("temp")) {
                    val issueDetails = IssueDetails(IssueStorage.getInstance().open(id))
                    if (!issueDetails.corrupted && issueDetails.size > 0L) {
                        storedIssues.add(issueDetails)
                    }
                }
            }
        } catch (e: Exception) { // Reports the permission and storage state when the issues folder can't be read
            val context = ContextHolder.getInstance().contextRef.get() as Context
            val permissionLog = ("Has read permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
            val storageState = ("Storage state : " + Environment.getExternalStorageState() + System.lineSeparator()
                    + "Is removeable : " + Environment.isExternalStorageRemovable())
            val issuesDirLog = (System.lineSeparator() + issuesDir.absolutePath + " can read : " + issuesDir.canRead())
            ErrorReporter.report(e, permissionLog + System.lineSeparator() + storageState + issuesDirLog)
        }
        return storedIssues
    }

    /**
     * This walks up the chain of parents stored in issueQueue. It is true if this instance or any
     * ancestor has listeners equal to key.
     */
    fun isOwnerOf(key: kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2): Boolean {
        if (listeners != key) {
            val parent = issueQueue as IssueManager?
            if (parent == null || !parent.isOwnerOf(key)) {
                return false
            }
        }
        return true
    }

    /**
     * The running task is flagged to stop before the handler hears of the failure. The handler
     * entry is removed even when its value is null, so a later startBackgroundDownload for this id
     * starts a new download.
     */
    fun markIssueFailed(issue: Issue, cause: CacheBundle?) {
        issue.details.setDownloadState(IssueDownloadState.FAILED)

        val id = issue.id
        stopDownload(id)
        val handlers = listeners as MutableMap<String?, AccessHandler?>
        if (handlers[id] != null) {
            handlers[id]!!.onDownloadFailed(id, cause)
        }
        handlers.remove(id)
    }

    /**
     * The issue's own handler is notified before the global observers.
     */
    fun notifyDownloadFailed(issue: Issue, cause: CacheBundle?) {
        markIssueFailed(issue, cause)
        val id = issue.id
        Log.i("Notifier", "Download failed for issue '" + id + "'")
        val observers: List<*> = Notifier.observers
        // Copy the observers so they can unregister while being notified
        val snapshot = synchronized(observers) { ArrayList(observers) }
        for (observer in snapshot) {
            (observer as IssueObserver).onDownloadFailed(id, cause)
        }
    }

    /**
     * The running task is flagged cancelled before its folder is deleted. The null-safe remove
     * lets this run before reloadIssues has built the map.
     */
    fun deleteIssue(issueId: String?) {
        stopDownload(issueId)
        IssueStorage.getInstance()
                .delete(issueId)

        (issues as MutableMap<String?, *>?)?.remove(issueId)

        val message = "Issue deleted : $issueId"
        val record = ErrorReporter.format(message)
        Logbook.tree.record(record, *arrayOfNulls<Any?>(0))
    }

    /**
     * Issues that already have a handler registered under their downloadKey are skipped. Only
     * SUSPENDED or FAILED downloads are restarted; any other state is reported through
     * onResumeFailed.
     */
    fun resumeDownloads(postHeader: Map<*, *>?, callback: ResumeCallback) {
        for (value in (issues as Map<*, *>).values) {
            val issue = value as Issue
            if ((listeners as Map<*, *>).containsKey(issue.downloadKey)) {
                continue
            }
            if (issue.details.downloadState != IssueDownloadState.SUSPENDED && issue.details.downloadState != IssueDownloadState.FAILED) {
                val message = "Download resume failed for issue : " + issue.id
                val record = ErrorReporter.format(message)
                Logbook.tree.record(record, *arrayOfNulls<Any?>(0))
                callback.onResumeFailed(issue, issue.details)
                continue
            }
            downloadIssue(issue.details.cciObjectsJsonUrl, postHeader, ResumeListener(this, callback, issue))
        }
    }

    /**
     * A URL ending in "/cciobjects.json" is used as is; anything else is converted first. The id
     * comes from q.Q of that URL, the same derivation used in startBackgroundDownload and
     * migrateIssuePaths, so all three agree on the map keys.
     */
    fun downloadIssue(issueId: String, postHeader: Map<*, *>?, listener: IssueListener?) {
        val uri = if (issueId.endsWith("/cciobjects.json")) issueId else q.o(q.J(issueId))
        val id = q.Q(uri)
        val issueDownloader = IssueDownloadTask(id, uri, postHeader, DownloadCallback(this, listener, id, postHeader))
        AsyncTaskInstrumentation.execute(issueDownloader)
    }

    /**
     * This only sets the cancel flag and forgets the task. When no task is stored under url,
     * nothing happens.
     */
    fun stopDownload(url: String?) {
        val tasks = issueQueue as MutableMap<String?, *>
        val asyncTask = tasks[url] as DownloadTask?
        if (asyncTask != null) {
            Log.d(IssueManager::class.java.simpleName, "stopping download...")
            asyncTask.cancelled = true
            tasks.remove(url)
        }
    }

    /**
     * The issue must already be loaded, or the !! throws. The download always starts with an empty
     * post header.
     */
    fun startDownload(issueId: String?, accessHandler: AccessHandler?) {
        val manager = instance()
        val issueUrl = getIssue(issueId)!!.details.cciObjectsJsonUrl
        val accessManager = CCIAccessProtocolManager.INSTANCE
        if (accessManager.b() != null) {
            // Only the provider's type is checked, no headers are taken from it
            accessManager.b() as AccessHeaderProvider
        }
        manager.startBackgroundDownload(issueUrl, Collections.emptyMap<Any?, Any?>(), accessHandler)
    }

    /**
     * Handlers are keyed by the derived id, not by the URL passed in.
     */
    fun startBackgroundDownload(issueUrl: String, postHeader: Map<*, *>?, accessHandler: AccessHandler?) {
        val logMessage = com.google.android.gms.internal.play_billing.a_2.l("startBackgroundDownload : + ", issueUrl,
                " Count ").append((issues as Map<*, *>).size).toString()
        val record = ErrorReporter.format(logMessage)
        Logbook.tree.record(record, *arrayOfNulls<Any?>(0))

        val id = q.Q(if (issueUrl.endsWith("/cciobjects.json")) issueUrl else q.o(q.J(issueUrl)))
        val handlers = listeners as MutableMap<String?, AccessHandler?>
        // When a handler is already registered and its task is running, the new handler replaces
        // it. If the first edition is already on disk, the new handler is told at once. A
        // registered id with no running task leaves this call without effect.
        if (handlers.containsKey(id)) {
            if ((issueQueue as Map<*, *>).containsKey(id)) { // Download in progress
                val issue = (issues as Map<*, *>)[id] as Issue?
                if (issue != null && (issue.isEditionDownloaded(0) || (issue.editions[0] as Edition).downloaded)) { // 1st edition downloaded
                    accessHandler!!.onIssueAvailable((issues as Map<*, *>)[id] as Issue?)
                }
                handlers[id] = accessHandler
            }
        } else {
            handlers[id] = accessHandler
            downloadIssue(issueUrl, postHeader, EventNotifier(this, id))
        }
    }

    /**
     * On error, the result is rebuilt from the locally saved detail.json. If that parses to null,
     * the original throwable is emitted again. Here issueQueue holds the request, listeners the
     * publication name, state the date and issues the repository.
     */
    override fun apply(throwable: Throwable): Any {
        val jsonAdapter: JsonAdapter<*> = N_2(MoshiSetup(3)).a(PdfBundle::class.java)
        val request = issueQueue as PdfRequest
        val pdfLocalFolder = PathBuilder.build(request.publicationPath, request.datePath)

        val detailJsonFile = File(pdfLocalFolder, "detail.json")

        var content = ""
        if (detailJsonFile.exists()) {
            content = InputStreamReader(FileInputStream(detailJsonFile), Charsets.UTF_8).use { it.readText() }
        }

        val pdfBundle = jsonAdapter.fromJson(content) as PdfBundle?

        return if (pdfBundle != null) {
            val publication = PdfMapper.toPublications(pdfBundle)
            val publicationName = listeners as String
            val date = state as String

            val list = (issues as PublicationRepository).load(publicationName, date, publication).c() as List<PublicationPaper>

            // Only papers matching both publication name and date get local thumbnail paths, but
            // the whole list is emitted.
            for (paper in list) {
                if ((paper.publication == publicationName) && (paper.date == date)) {
                    for (section in paper.listSection as Iterable<PageSection>) {
                        for (pageData: PageData in section.listPdf) {
                            val thumbnailData: Data? = pageData.thumbnailData
                            if (thumbnailData != null) {
                                thumbnailData.download.folderPath = PathBuilder.build(request.publicationPath, request.datePath)
                                thumbnailData.download.filename = thumbnailData.filename
                            }
                        }
                    }
                }
            }

            r_2.just(list)
        } else {
            r_2.error<Any>(throwable)
        }
    }

    /**
     * Replacing an entry detaches the previous reference from its value, so only the newest
     * reference for a key holds one.
     */
    @Synchronized
    fun registerResource(key: ResourceKey, value: ResourceHandle?) {
        val newWeak = ResourceReference(key, value, listeners as ReferenceQueue<Any>)
        val old = (issueQueue as HashMap<Any?, Any?>).put(key, newWeak) as ResourceReference?
        if (old != null) {
            old.value = null
            old.clear()
        }
    }

    /**
     * The entry is removed and its value read under the lock. The handle is passed to state after
     * the lock is released, so this lock is not held during that call. Entries that are not
     * cacheable, or that have no value, are simply dropped.
     */
    fun releaseResource(resource: ResourceReference) {
        val hot: CachedResource
        synchronized(this) {
            (issueQueue as HashMap<Any?, Any?>).remove(resource.key)

            if (!resource.isCacheable) {
                return
            }
            hot = resource.value ?: return
        }
        val released = ResourceHandle(hot, true, false, resource.key,
                state as com.bumptech.glide.load.engine.b_2)
        (state as com.bumptech.glide.load.engine.b_2).e(resource.key, released)
    }

    /**
     * The lookup order is the GRS server cache for this language first, then the local JSON file.
     * The result is never null. An empty cached map falls through to the local file.
     */
    fun getUrlsLocal(language: String, cacheStatus: CacheStatus, context: Context): Map<*, *> {
        val manager = issueQueue as CacheBundle
        val baseInfo = issues as GrsBaseInfo
        val grsParasKey = baseInfo.getGrsParasKey(true, true, context)
        val cachedUrls = (manager.serviceUrls as ConcurrentHashMap<*, *>)[grsParasKey] as Map<*, *>?
        val serviceUrls: Map<*, *>?
        if (cachedUrls != null && !cachedUrls.isEmpty()) {
            val timestampKey = baseInfo.getGrsParasKey(true, true, context)
            val timestamp = (manager.timestamps as ConcurrentHashMap<*, *>)[timestampKey] as Long?
            if (com.bumptech.glide.d_2.N(timestamp)) {
                cacheStatus.value = 2
            } else {
                // When this holds, a background refresh is submitted, but the cached URLs are
                // still returned now.
                if (com.bumptech.glide.d_2.O(timestamp)) {
                    val parameter = coil.network.f_2(context, baseInfo)
                    val requestStore = manager.requestStore as GrsStore
                    (manager.controller as IssueManager).submitRequest(parameter, null, language, requestStore)
                }
                cacheStatus.value = 1
            }
            serviceUrls = cachedUrls[language] as Map<*, *>?
        } else {
            serviceUrls = HashMap<Any?, Any?>()
        }
        if (serviceUrls != null && !serviceUrls.isEmpty()) {
            Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from GRS Server Cache")
            return serviceUrls
        }

        val result = LocalConfig.getInstance(context.getPackageName(), baseInfo)
                .getServiceUrls(context, issueQueue as CacheBundle, issues as GrsBaseInfo, language, false)
        Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from Local JSON File")
        return result ?: HashMap<Any?, Any?>()
    }

    /**
     * Returns null when there is no network, when the key is blocked, or when the task fails. The
     * check and the insert of a pending request share the lock on listeners, so two callers cannot
     * submit the same key twice.
     */
    fun requestGrsService(fallback: coil.network.f_2, postHeader: String, grsThemesCallback: GrsStore?): GrsResponse? {
        Logger.d("RequestController", "request to server with service name is: " + postHeader)
        val grsParasKey = (fallback.b as GrsBaseInfo).getGrsParasKey(true, true, fallback.c as Context)
        Logger.v("RequestController", "request spUrlKey: $grsParasKey")
        val hitGrsRequestTask: Future<*>

        synchronized(listeners!!) {
            if (!NetworkUtil.isNetworkAvailable(fallback.c as Context)) { // No network, nothing to request
                return null
            }

            val hitGrsRequestBean: RequestBlock? = BlockRegistry.get(grsParasKey)
            val pendingRequests = issueQueue as ConcurrentHashMap<String, PendingRequest>
            val hitGrsPostRequest: PendingRequest? = pendingRequests[grsParasKey]
            if (hitGrsPostRequest != null && SystemClock.elapsedRealtime() - hitGrsPostRequest.startTime <= 300000L) {
                // A request for the same key started within the last five minutes is reused
                hitGrsRequestTask = hitGrsPostRequest.future as Future<*>
            } else {
                // Requests for this key are still blocked
                if (hitGrsRequestBean != null && SystemClock.elapsedRealtime() - hitGrsRequestBean.startTime <= hitGrsRequestBean.duration) {
                    return null
                }

                Logger.d("RequestController", "hitGrsRequestBean == null or request block is released.")
                // Submit a new request task
                hitGrsRequestTask = (issues as ExecutorService).submit(GrsRequestCall(this, fallback, postHeader, grsThemesCallback, 1))
                // Remember the pending request for its key
                pendingRequests[grsParasKey] = PendingRequest(hitGrsRequestTask)
            }
        }

        var result: GrsResponse? = null
        try {
            // The wait happens outside the lock, so a slow request does not hold up callers asking
            // for other keys.
            result = hitGrsRequestTask.get() as GrsResponse?
        } catch (e: CancellationException) {
            Logger.w("RequestController", "when check result, find CancellationException, check others", e)
        } catch (e: ExecutionException) {
            Logger.w("RequestController", "when check result, find ExecutionException, check others", e)
        } catch (e: InterruptedException) {
            Logger.w("RequestController", "when check result, find InterruptedException, check others", e)
        }

        return result
    }

    /**
     * An empty string means no response at all. A failed response falls back to the URL stored
     * under this key.
     */
    fun fetchGrsUrl(context: Context, name: String): String {
        val baseInfo = issues as GrsBaseInfo
        val fallback = coil.network.f_2(context, baseInfo)
        val grsThemesCallback = state as GrsStore?
        val grsResponse: GrsResponse? = (listeners as IssueManager).requestGrsService(fallback, name, grsThemesCallback)

        return if (grsResponse == null) {
            ""
        } else if (grsResponse.isNotSuccess()) {
            ((issueQueue as CacheBundle).urlStore as GrsStore)
                    .getString(baseInfo.getGrsParasKey(true, true, context), "")
        } else {
            grsResponse.result
        }
    }

    fun submitRequest(grsParent: coil.network.f_2?, pool: GrsCallback?, name: String, grsQueryCallBack: GrsStore?) {
        val submitTask = RequestTask(this, grsParent, name, grsQueryCallBack, pool, 1)
        (issues as ExecutorService).execute(submitTask)
    }

    /**
     * This takes the same lock as requestGrsService, so a removal cannot interleave with its
     * check-and-insert.
     */
    fun removeRequest(postBackUrl: String?) {
        synchronized(listeners!!) {
            (issueQueue as ConcurrentHashMap<*, *>).remove(postBackUrl)
        }
    }

    /**
     * The target vector is allocated once from initialValue and then overwritten on every call, so
     * callers get the same object back each time. Each component is value + sign(velocity) *
     * exp(rate / (rate - 1) * deceleration) * friction.
     */
    fun getTargetValue(initialValue: androidx.compose.animation.core.m_2,
                       initialVelocity: androidx.compose.animation.core.m_2): androidx.compose.animation.core.m_2 {
        if (state == null) {
            state = initialValue.c()
        }
        val size = (state as androidx.compose.animation.core.m_2).b()
        for (index in 0 until size) {
            val targetVector = state as androidx.compose.animation.core.m_2
            val value = initialValue.a(index)
            val velocity = initialVelocity.a(index)
            val spec = (issues as DecaySpecHolder).spec as D_2
            val deceleration = spec.b(velocity)
            val rate = E_2.a
            val friction = spec.a * spec.b
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * friction).toFloat()
            targetVector.e(Math.signum(velocity) * distance + value, index)
        }
        return state as androidx.compose.animation.core.m_2
    }

    /**
     * The velocity vector is reused the same way as in getTargetValue. Example: 1_500_000_000 ns
     * is 1500 ms; with a duration of 3000 that gives a fraction of 0.5. A duration of 0 uses a
     * fraction of 1.0.
     */
    fun getVelocity(playTimeNanos: Long, initialValue: androidx.compose.animation.core.m_2,
                    initialVelocity: androidx.compose.animation.core.m_2): androidx.compose.animation.core.m_2 {
        if (listeners == null) {
            listeners = initialValue.c()
        }
        val size = (listeners as androidx.compose.animation.core.m_2).b()
        for (index in 0 until size) {
            val velocityVector = listeners as androidx.compose.animation.core.m_2
            val velocity = initialVelocity.a(index)
            val specHolder = issues as DecaySpecHolder
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo: C_2 = (specHolder.spec as D_2).a(velocity)
            val duration = flingInfo.c
            val point = androidx.compose.animation.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            // The factor 1000 turns the per-millisecond rate into a per-second rate.
            velocityVector.e(Math.signum(flingInfo.a) * point.b * flingInfo.b / duration * 1000.0f, index)
        }
        return listeners as androidx.compose.animation.core.m_2
    }

    override fun A(name: SymbolName?): n_2? {
        return (issues as com.liulishuo.filedownloader.download.c_2).A(name)
    }

    override fun I(name: SymbolName?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {
        (issues as com.liulishuo.filedownloader.download.c_2).I(name, value)
    }

    /**
     * single() throws unless state holds exactly one element.
     */
    override fun k() {
        (issueQueue as com.liulishuo.filedownloader.download.c_2).k()
        ((listeners as ValueList).values as ArrayList<Any?>)
                .add(kotlin.reflect.jvm.internal.impl.resolve.constants.a_2(
                        (state as ArrayList<*>).single() as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2))
    }

    override fun l(name: SymbolName?, enumClassId: SymbolClassId, enumEntryName: SymbolName) {
        (issues as com.liulishuo.filedownloader.download.c_2).l(name, enumClassId, enumEntryName)
    }

    override fun o(name: SymbolName?, value: Any?) {
        (issues as com.liulishuo.filedownloader.download.c_2).o(name, value)
    }

    override fun q(classId: SymbolClassId, name: SymbolName): m_2? {
        return (issues as com.liulishuo.filedownloader.download.c_2).q(classId, name)
    }
}
