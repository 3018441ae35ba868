// The roles of the merged ActionHandler that stay out of the build (README, "What stays out"):
// copies of library internals, which the libraries hold themselves: OneSignal's channel trackers,
// FileDownloader's download manager and thread pool, kotlin-reflect's multifile class visitor,
// Compose's lazy-layout slot reuse and node coordinators, WorkManager's dependency query, ViewPager
// insets dispatch, requery's value appender, the HMS result callback (HMS is not served) and the
// query engine's time-window monoid (its command stays out); and roles that nothing in the tree
// creates: an older in-app update listener (MainActivity uses inappupdate.UpdateInfoListener),
// the bookmark click holder, the JSON array pair and the podcast queue and screen callbacks.
package app.storage2

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import app.bookmark.BookmarkClickHandler
import app.callback.ResultCallback
import app.callback.TaskCallback
import kotlin.Lazy as LazyValue
import app.core.Provider
import app.core.Registry
import app.download.check.Preconditions
import app.download.database.DownloadDatabase
import app.download.inspect.DownloadInspector
import app.download.log.DownloadLog
import app.download.model.ConnectionRecord
import app.download.pool.DownloadThreadPool
import app.download.status.DownloadStatus
import app.feed.callbacks.PodcastCallback
import app.influence.ChannelTags
import app.influence.ChannelTracker
import app.influence.FirstChannelTracker
import app.influence.SecondChannelTracker
import app.influence.TrackerDataRepository
import app.podcast.PlaylistObserver
import app.podcast.mapper.PodcastMapper
import app.podcast.model.PodcastEntity
import podcast.actions.PodcastDataStore
import app.podcast.store.PodcastRepository
import app.query.BoundStatement
import app.query.CoverActionHandler
import app.query.QueryExpression
import app.query.QueryMode
import app.query.SqlBuilder
import app.queue.EventListener
import app.reflect.IdentifierName
import app.util3.DownloadProperties
import app.util3.NamedThreadFactory
import app.util3.PathUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.hms.support.api.PendingResultImpl
import com.liulishuo.filedownloader.model.FileDownloadHeader
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.onesignal.OneSignal
import com.onesignal.w_2
import com.welredor.queryengine.queries.B_2
import org.json.JSONArray
import sg.com.selsadex.appbt.inappupdate.InAppUpdateHelper
import sg.com.selsadex.appbt.utils.CommonUtils
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.details.usecases.DownloadIdGenerator
import sg.com.selsadex.appbt.views.podcast.PodcastFailed
import sg.com.selsadex.appbt.views.podcast.PodcastLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * Plays one of several unrelated roles, picked by the constructor and recorded in kind, keeping
 * each role's state in primary and secondary. Most methods cast those two fields to the types one
 * particular constructor stores, so calling a method on an instance of another role throws
 * ClassCastException. In the download role (any kind other than 20 given to the Int and Byte
 * constructor), primary is the database that startDownload, getSoFar, clearTask and pauseTask read
 * and write. Secondary is the thread pool whose runners map, guarded by the pool's own lock,
 * isDownloadActive, pauseTask and pauseAll inspect. Kind 11 serves getHandlersFor, kind 7 serves b
 * and d, kind 8 serves onApplyWindowInsets, and kind 12 serves toString.
 */
class ActionHandlerLibraryRoles : EventListener, Z_2,
    OnApplyWindowInsetsListener, ResultCallback, B_2, TaskCallback, CoverActionHandler, OnSuccessListener<Any?>, PodcastCallback {
    /**
     * Fixed by the constructor. Among the shown methods, only toString reads it.
     */
    val kind: Int

    /**
     * First role object. Its type depends on the constructor: a context, a provider, a map, a
     * Rect, a JSONArray, the download database and so on.
     */
    var primary: Any? = null

    /**
     * Second role object. It stays null for kind 2 and kind 20.
     */
    var secondary: Any? = null

    constructor(
        source: kotlin.reflect.jvm.internal.impl.load.kotlin.b_2,
        values: HashMap<*, *>,
        map: HashMap<*, *>
    ) {
        // Keeps source as primary and values as secondary. The map argument is not stored.
        kind = 13
        primary = source
        secondary = values
    }

    constructor(context: Context) {
        // Pairs the context with a new, empty list.
        kind = 1
        primary = context
        secondary = ArrayList<Any?>()
    }

    constructor(registry: Registry, provider: Provider) {
        // Only the provider is kept, so secondary stays null.
        kind = 2
        primary = provider
    }

    constructor(factory: androidx.compose.foundation.lazy.layout.t_2) {
        kind = 7
        primary = factory
        // Counts slots per content type. b() clears and refills it on every call.
        secondary = LinkedHashMap<Any?, Int>()
    }

    constructor(source: w_2, firstDependency: w_2, secondDependency: w_2) {
        kind = 11
        // getFirstHandler and getSecondHandler look up their trackers in this map by channel tag.
        val map = ConcurrentHashMap<Any, Any>()
        primary = map
        val repository = TrackerDataRepository(source, 27)
        // Both trackers share this one repository, so both work from the same stored data.
        secondary = repository
        map[ChannelTags.FIRST] = FirstChannelTracker(repository, firstDependency, secondDependency)
        map[ChannelTags.SECOND] = SecondChannelTracker(repository, firstDependency, secondDependency)
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        // Pairs the database with an insertion adapter built over that same database.
        this.secondary = InsertionAdapter(database, 3)
    }

    constructor(viewPager: ViewPager) {
        kind = 8
        secondary = viewPager
        // Scratch padding that onApplyWindowInsets overwrites on every call.
        primary = Rect()
    }

    constructor(marker: Int) {
        kind = 12
        // Both arrays start empty; toString prints them. The marker value is not stored.
        primary = JSONArray()
        secondary = JSONArray()
    }

    constructor(view: View, onBookmarkClick: BookmarkClickHandler) {
        kind = 14
        primary = view
        secondary = onBookmarkClick
    }

    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            // Kind 20 leaves primary and secondary null, so none of the download methods can run
            // on such an instance.
            20 -> {
            }

            else -> {
                val holder = com.liulishuo.filedownloader.download.b_2.a
                primary = holder.c()
                holder.d()
                // Core and maximum size are both this count, so the pool never grows past it.
                // Tasks beyond it wait in the unbounded queue instead of being rejected.
                val threadCount = DownloadProperties.instance.maxNetworkThreads
                val pool = DownloadThreadPool(0)
                pool.runners = SparseArray<Any?>()
                pool.counter = 0
                val executor = ThreadPoolExecutor(
                    threadCount,
                    threadCount,
                    15L,
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue<Runnable>(),
                    NamedThreadFactory("Network")
                )
                // Lets even core threads end after 15 idle seconds, so an idle pool holds no
                // threads.
                executor.allowCoreThreadTimeOut(true)
                pool.executor = executor
                secondary = pool
            }
        }
    }

    /**
     * Builds the tracker list for an app entry: APP_CLOSE gives an empty list, and APP_OPEN gives
     * the second tracker followed by the first. Any other action gives only the first tracker, so
     * callers always see the first tracker last.
     */
    fun getHandlersFor(appEntryAction: OneSignal.AppEntryAction): ArrayList<ChannelTracker> {
        val list = ArrayList<ChannelTracker>()
        if (appEntryAction == OneSignal.AppEntryAction.APP_CLOSE) return list
        val thirdInfluence =
            if (appEntryAction ==
                OneSignal.AppEntryAction.APP_OPEN
            ) {
                getSecondHandler()
            } else {
                null
            }
        thirdInfluence?.let { list.add(it) }
        list.add(getFirstHandler())

        return list
    }

    /**
     * Returns primary cast to the time-window state, unchanged. e() compares each merged window
     * against T() of the engine's monoid.
     */
    override fun T(): Any? {
        val identity = primary as com.welredor.queryengine.queries.i_2
        return identity
    }

    /**
     * Kind 12 prints both arrays. Every other kind falls back to Object's form.
     */
    override fun toString(): String {
        when (kind) {
            12 -> return "OSOutcomeSourceBody{" +
                    "notificationIds=" + primary as JSONArray +
                    ", inAppMessagesIds=" + secondary as JSONArray +
                    '}'
            else -> return super.toString()
        }
    }

    /**
     * The whole body runs under this instance's lock, so concurrent starts are serialized through
     * the lookup, the checks and the save. Each of the three checks can return early and start
     * nothing. Otherwise the stored model is reused or reset, saved when changed, and handed to a
     * new runner on the pool.
     */
    fun startDownload(
        url: String?,
        path: String?,
        pathAsDirectory: Boolean,
        progressTimes: Int,
        progressInterval: Int,
        retryTimes: Int,
        forceReDownload: Boolean,
        header: FileDownloadHeader?,
        wifiRequired: Boolean
    ) {
        synchronized(this) {
            Preconditions.check()
            val holder = com.liulishuo.filedownloader.download.b_2.a
            holder.e()
            // The id depends on the URL, the path and the directory flag. The same URL saved to
            // another path therefore gets another id and record.
            val id = DownloadIdGenerator.generateId(url, path, pathAsDirectory)

            var fileDownloadModel: FileDownloadModel? = (primary as DownloadDatabase).find(id)
            var connectionModels: List<ConnectionRecord>? = null
            // Without a model for the file, look for one stored for its parent directory.
            if (!pathAsDirectory && fileDownloadModel == null) {
                // The parent's model replaces the null one whatever its stored path is. Its
                // connection records are taken over only when that stored path equals path.
                val parentPath = PathUtils.getParent(path)
                holder.e()
                val otherId = DownloadIdGenerator.generateId(url, parentPath, true)
                fileDownloadModel = (primary as DownloadDatabase).find(otherId)
                if (fileDownloadModel != null && path == fileDownloadModel.c()) {
                    connectionModels = (primary as DownloadDatabase).findConnections(otherId)
                }
            }

            // A task already running under this id is left alone, and nothing is written.
            if (DownloadInspector.checkRunning(id, fileDownloadModel, this, true)) {
                return
            }

            // The target is the model's stored path, else path when it names a file. With neither
            // (a directory and no model), it is null.
            val targetFilePath: String? =
                if (fileDownloadModel != null) fileDownloadModel.c() else if (path != null && !pathAsDirectory) path else null

            // A finished file is not fetched again unless forceReDownload is set.
            if (DownloadInspector.checkDownloaded(forceReDownload, id, targetFilePath, true)) {
                return
            }

            if (DownloadInspector.checkPathConflict(
                    id,
                    if (fileDownloadModel != null) fileDownloadModel.g.get() else 0L,
                    if (fileDownloadModel != null) fileDownloadModel.e() else PathUtils.tempPathOf(targetFilePath),
                    targetFilePath,
                    this
                )
            ) {
                // When the check reports a clash, the records stored under id are deleted and
                // nothing starts.
                if (fileDownloadModel != null) {
                    (primary as DownloadDatabase).remove(id)
                    (primary as DownloadDatabase).removeConnections(id)
                }
                return
            }

            var needSave = true
            val fe: FileDownloadModel
            // These statuses let the stored model resume. -2 is the status pauseTask writes, so a
            // paused task continues from its stored progress.
            if (fileDownloadModel != null && (fileDownloadModel.b().toInt() == -2 || fileDownloadModel.b().toInt() == -1 || fileDownloadModel.b().toInt() == 1 || fileDownloadModel.b().toInt() == 6 || fileDownloadModel.b().toInt() == 2)) {
                fe = fileDownloadModel
                val oldId: Int = fe.a
                // The model came from the parent directory's id. Its records move to the new id,
                // and the new path and flag replace the old ones.
                if (oldId != id) {
                    (primary as DownloadDatabase).remove(oldId)
                    (primary as DownloadDatabase).removeConnections(fe.a)

                    fe.a = id
                    fe.c = path
                    fe.d = pathAsDirectory

                    if (connectionModels != null) {
                        // Re-keys the parent's connection records so that the per-connection
                        // offsets stay usable under the new id.
                        for (connectionModel in connectionModels) {
                            connectionModel.id = id
                            (primary as DownloadDatabase).updateConnection(connectionModel)
                        }
                    }
                } else if (!TextUtils.equals(url, fe.b)) {
                    // Same id with a changed URL: only the URL is updated before saving.
                    fe.b = url
                } else {
                    // Nothing changed, so the database write is skipped.
                    needSave = false
                }
            } else {
                // A model in any other status, or a new one, starts over. The progress fields are
                // reset to zero, g(1) sets the status that b() reads, and k = 1 gives one
                // connection, which getSoFar relies on.
                if (fileDownloadModel != null) {
                    fe = fileDownloadModel
                } else {
                    fe = FileDownloadModel()
                }
                fe.b = url
                fe.c = path
                fe.d = pathAsDirectory
                fe.a = id
                fe.f(0L)
                fe.h(0L)
                fe.g(1)
                fe.k = 1
            }

            if (needSave) {
                (primary as DownloadDatabase).update(fe)
            }

            // The runner receives this instance as its callback, plus the header, progress
            // settings, wifi rule and retry count.
            val dFile =
                com.liulishuo.filedownloader.download.d_2(
                    fe,
                    header,
                    this,
                    progressInterval,
                    progressTimes,
                    forceReDownload,
                    wifiRequired,
                    retryTimes
                )

            (secondary as DownloadThreadPool).execute(dFile)
        }
    }

    /**
     * Returns the bytes downloaded so far. For one connection, that is the model's counter g. For
     * several, it is the sum of currentOffset minus startOffset over the stored connections.
     * Example: connections over 0 to 100 at offset 40 and over 100 to 200 at offset 130 give 40 +
     * 30 = 70.
     */
    fun getSoFar(id: Int): Long {
        val database = primary as DownloadDatabase
        val model = database.find(id)
        var total = 0L
        if (model == null) {
            return 0L
        }
        val connectionCount = model.k
        if (connectionCount <= 1) {
            return model.g.get()
        }
        val connections = database.findConnections(id)
        // A stored connection count that differs from the records found gives 0 rather than a
        // partial sum.
        if (connections.size != connectionCount) {
            return 0L
        }
        for (connection in connections) {
            total += connection.currentOffset - connection.startOffset
        }
        return total
    }

    /**
     * Active means the pool holds a runner for the model's id and that runner's h() is true. An
     * unfinished status with no active runner is only logged; both branches return whether the
     * runner is active.
     */
    fun isDownloadActive(model: FileDownloadModel?): Boolean {
        if (model == null) return false

        val pool = secondary as DownloadThreadPool
        val id = model.a
        var active = false
        // Reads runners under the pool's lock, the same lock pauseTask and pauseAll take.
        synchronized(pool) {
            val runner = (pool.runners as SparseArray<*>).get(id) as com.liulishuo.filedownloader.download.d_2?
            if (runner != null && runner.h()) {
                active = true
            }
        }

        if (DownloadStatus.isFinished(model.b())) {
            if (!active) return false
        } else {
            if (!active) {
                DownloadLog.log(
                    6,
                    this,
                    null,
                    "%d status is[%s](not finish) & but not in the pool",
                    model.a,
                    model.b()
                )
                return false
            }
        }
        return true
    }

    /**
     * Deletes only the database records of a task, never while it is active. Id 0 is refused.
     */
    fun clearTask(id: Int): Boolean {
        if (id == 0) {
            DownloadLog.warn(this, "The task[%d] id is invalid, can't clear it.", id)
            return false
        }

        val database = primary as DownloadDatabase
        if (isDownloadActive(database.find(id))) {
            DownloadLog.warn(this, "The task[%d] is downloading, can't clear it.", id)
            return false
        }
        // remove the task data in the Database.
        database.remove(id)
        database.removeConnections(id)
        return true
    }

    /**
     * Snapshots the runner ids under the lock, then pauses each one. pauseTask removes entries
     * from runners, so pausing while iterating the map would shift its indices.
     */
    fun pauseAll() {
        val downloadManager: DownloadThreadPool = secondary as DownloadThreadPool
        var existIDs: ArrayList<Int>
        synchronized(downloadManager) {
            downloadManager.purge()
            existIDs = ArrayList()
            var i = 0
            while (i < (downloadManager.runners as SparseArray<*>).size()) {
                val runners = downloadManager.runners as SparseArray<*>
                // A runner's b is its model, and a is the model's id.
                existIDs.add((runners.get(runners.keyAt(i)) as com.liulishuo.filedownloader.download.d_2).b.a)
                ++i
            }
        }
        val existIdCount = existIDs.size
        var i = 0
        while (i < existIdCount) {
            pauseTask(existIDs[i])
            ++i
        }
    }

    /**
     * Returns false only when the database has no model for id. Otherwise it writes status -2 to
     * the model, flags the runner and every connection and reader to stop, and drops the runner
     * from the pool. It returns true even when nothing was running.
     */
    fun pauseTask(id: Int): Boolean {
        val fileDownloadModel: FileDownloadModel = (primary as DownloadDatabase).find(id) ?: return false
        fileDownloadModel.g((-2).toByte())

        val downloadManager: DownloadThreadPool = secondary as DownloadThreadPool
        downloadManager.purge()
        synchronized(downloadManager) {
            val downloader =
                (downloadManager.runners as SparseArray<*>).get(id) as com.liulishuo.filedownloader.download.d_2?
            if (downloader != null) {
                // Flag the runner and each of its connection tasks to stop.
                downloader.s = true

                val mainConnection = downloader.m
                if (mainConnection != null) {
                    mainConnection.f = true
                    val reader = mainConnection.e
                    if (reader != null) {
                        reader.m = true
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val clone =
                    downloader.l.clone() as ArrayList<com.liulishuo.filedownloader.download.e_2?>
                for (connection in clone) {
                    if (connection != null) {
                        connection.f = true
                        val reader = connection.e
                        if (reader != null) {
                            reader.m = true
                        }
                    }
                }
                (downloadManager.executor as ThreadPoolExecutor).remove(downloader)
            }
            (downloadManager.runners as SparseArray<*>).remove(id)
        }

        return true
    }

    /**
     * Appends suffix to the name's string form and returns a visitor over that container, bound to
     * this instance.
     */
    fun createMultifileClass(name: IdentifierName, suffix: String): MethodSignatureVisitor {
        val signature = name.asString() + suffix
        val container =
            kotlin.reflect.jvm.internal.impl.load.kotlin.q(signature)

        return MethodSignatureVisitor(this, container)
    }

    fun getSecondHandler(): ChannelTracker {
        // Only the kind 11 constructor builds this map, and it always puts both tags.
        return (this.primary as ConcurrentHashMap<Any, Any>)[ChannelTags.SECOND]!! as ChannelTracker
    }

    fun getFirstHandler(): ChannelTracker {
        return (this.primary as ConcurrentHashMap<Any, Any>)[ChannelTags.FIRST]!! as ChannelTracker
    }

    /**
     * Accepts a mode listed in primary. It also accepts the configuration's j mode while the
     * configuration's e() is false.
     */
    override fun test(item: Any?): Boolean {
        val mode = item as QueryMode?
        val configuration = secondary as io.requery.sql.c_2
        return (primary as ArrayList<*>).contains(mode) || mode === configuration.j && !configuration.e()
    }

    /**
     * Delivers the result only when not canceled. The latch is counted down in both cases, so a
     * caller waiting on it is released even after a cancel.
     */
    override fun onResult(code: Int, result: com.huawei.hms.core.aidl.g_2?) {
        val isCanceled = (primary as AtomicBoolean).get()
        val pendingResult = secondary as PendingResultImpl
        if (!isCanceled) {
            PendingResultImpl.a(pendingResult, code, result)
        }
        PendingResultImpl.a(pendingResult).countDown()
    }

    /**
     * Writes a ? placeholder and binds the expression with its value from the map, keeping
     * placeholders and parameters in the same order. A key missing from the map binds null.
     */
    override fun appendValue(builder: SqlBuilder, value: Any?) {
        val key = value as QueryExpression?
        builder.append("?", false)
        val map = (secondary as Map<*, *>)
        (primary as BoundStatement).parameters.add(key, map[key])
    }

    /**
     * Keeps at most 7 slot ids per content type, in iteration order. Example: 10 slots of one type
     * keep the first 7 and remove the last 3.
     */
    override fun b(slotIds: Y_2) {
        @Suppress("UNCHECKED_CAST")
        val itemsWithCount = secondary as LinkedHashMap<Any?, Int>
        itemsWithCount.clear()

        val iterator = slotIds.a.iterator()
        while (iterator.hasNext()) {
            val key: Any? = iterator.next()

            val contentType = (primary as androidx.compose.foundation.lazy.layout.t_2).b(key)

            val itemsForThisContentType: Int = itemsWithCount.get(contentType) ?: 0

            if (itemsForThisContentType == 7) {
                iterator.remove()
            } else {
                itemsWithCount[contentType] = itemsForThisContentType + 1
            }
        }
    }

    /**
     * Two keys match when the factory gives them the same content type.
     */
    override fun d(first: Any?, second: Any?): Boolean {
        val factory = this.primary as androidx.compose.foundation.lazy.layout.t_2
        val firstType = factory.b(first)
        val secondType = factory.b(second)

        return firstType == secondType
    }

    // Merges two time-window states, keeping only windows at or after the later start.
    override fun e(o: Any?, o1: Any?): Any? {
        val second = o1 as com.welredor.queryengine.queries.i_2
        val first = o as com.welredor.queryengine.queries.i_2
        val firstStart = first.a
        val secondStart = second.a
        // With both starts null, start stays Long.MIN_VALUE, so every key is kept. Example: starts
        // 10 and 20 give 20, so key 15 is dropped while keys 20 and 25 are kept.
        var start: Long = Long.MIN_VALUE
        if (firstStart != null || secondStart != null) {
            if (firstStart == null && secondStart != null) {
                start = secondStart
            } else if (firstStart != null && secondStart == null) {
                start = firstStart
            } else if (firstStart != null && secondStart != null) {
                start = max(firstStart, secondStart)
            }
        }
        val timeWindowMap1 = first.b
        val timeWindowMap2 = second.b

        val existingKeys1 = timeWindowMap1.keys.filter { (it as Number).toLong() >= start }.toSet()

        val existingKeys2 = timeWindowMap2.keys.filter { (it as Number).toLong() >= start }.toSet()

        val targetKeys = existingKeys1.union(existingKeys2)

        val result = LinkedHashMap<Any?, Any?>()
        for (key in targetKeys) {
            val time = (key as Number).toLong()
            val queryEngine = secondary as com.welredor.queryengine.queries.t_2
            val monoid = queryEngine.b()
            // A window missing on one side merges with the monoid's identity.
            val existingGroupState = timeWindowMap1[time] ?: queryEngine.b().T()
            val newGroupState = timeWindowMap2[time] ?: queryEngine.b().T()

            val state = monoid.e(existingGroupState, newGroupState)

            // Merged windows equal to the identity are left out, so empty windows disappear from
            // the result.
            if (state != queryEngine.b().T()) {
                result[time] = state
            }
        }
        return com.welredor.queryengine.queries.i_2(start, result)
    }

    override fun onSuccess(result: Any?) {
        val appUpdateInfo = result as AppUpdateInfo
        val updateAvailability: Int
        // A failure reading the availability is recorded and nothing more is done.
        try {
            updateAvailability = appUpdateInfo.updateAvailability()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        val activity = primary as MainActivity
        val inAppUpdateCallbacks = secondary as InAppUpdateHelper
        // This lazy Boolean decides between an immediate and a flexible update.
        val viewModelObject = inAppUpdateCallbacks.immediateFlag
        val appUpdateManager2 = inAppUpdateCallbacks.appUpdateManager
        try {
            when (updateAvailability) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // The install listener is registered before the update starts, so it hears the
                    // flexible download's progress.
                    val listener = inAppUpdateCallbacks.installListener
                    if (listener != null) {
                        appUpdateManager2.registerListener(listener)
                    }
                    if ((viewModelObject as LazyValue).getValue() as Boolean) {
                        inAppUpdateCallbacks.startUpdate(appUpdateInfo, activity, AppUpdateType.IMMEDIATE)
                    } else {
                        inAppUpdateCallbacks.startUpdate(appUpdateInfo, activity, AppUpdateType.FLEXIBLE)
                    }
                }

                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    val listener = inAppUpdateCallbacks.installListener
                    if (listener != null) {
                        appUpdateManager2.registerListener(listener)
                    }
                    // An update already in progress resumes as immediate when the flag is set.
                    // Otherwise a message is shown and completeUpdate installs what was
                    // downloaded.
                    if ((viewModelObject as LazyValue).getValue() as Boolean) {
                        inAppUpdateCallbacks.startUpdate(appUpdateInfo, activity, AppUpdateType.IMMEDIATE)
                    } else {
                        val message = activity.getString(2132082771)
                        CommonUtils.showMessage(activity, message, true)
                        appUpdateManager2.completeUpdate()
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while starting or completing the update are recorded, not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The pager's own handling runs first, and consumed insets return unchanged. Otherwise each
     * page receives the same full insets, so one page cannot consume them for its siblings. The
     * result keeps, per side, the smallest inset any page left. Example: top 80 with pages leaving
     * 0 and 80 returns top 0.
     */
    override fun onApplyWindowInsets(v: View, originalInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = ViewCompat.onApplyWindowInsets(v, originalInsets)
        if (insets.isConsumed) {
            return insets
        }

        val padding = primary as Rect

        // Seeded with the full insets, so the per-page minimum can only lower each side.
        padding.left = insets.systemWindowInsetLeft
        padding.top = insets.systemWindowInsetTop
        padding.right = insets.systemWindowInsetRight
        padding.bottom = insets.systemWindowInsetBottom

        val viewPager = secondary as ViewPager

        // We also need to apply any insets that all of our pages dispatched
        val count = viewPager.childCount
        for (i in 0 until count) {
            val newInsets =
                ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets)
            padding.left = Math.min(newInsets.systemWindowInsetLeft, padding.left)
            padding.top = Math.min(newInsets.systemWindowInsetTop, padding.top)
            padding.right = Math.min(newInsets.systemWindowInsetRight, padding.right)
            padding.bottom = Math.min(newInsets.systemWindowInsetBottom, padding.bottom)
        }

        return insets.replaceSystemWindowInsets(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
    }

    companion object {
        /**
         * Static slots that this class never sets; they hold whatever other code stores in them.
         */
        @JvmField
        var primaryInstance: ActionHandler? = null

        @JvmField
        var secondaryInstance: ActionHandler? = null
    }

    // The podcast callbacks of the merged ActionHandler (kind 3: PodcastActions queueing, and the
    // podcast screen state), which nothing in the tree creates now.
    override fun onAddToQueue(entity: PodcastEntity, type: PodcastType) {
        // The type is set before mapping, so the saved and reported data both carry QUEUED.
        entity.podcastType = PodcastType.QUEUED
        val repository = primary as PodcastRepository
        repository.store.save(PodcastMapper.toPodcastData(entity), type)
        val data = PodcastMapper.toPodcastData(entity)
        (secondary as PodcastCallback).onLoaded(data, type)
        // The playlist view model reloads only while an observer is attached to the repository.
        val observer: PlaylistObserver? = repository.playlistObserver
        if (observer != null) {
            PodcastMapper.toPodcastData(entity)
            (observer.target as PlaylistViewModel).reload(type)
        }
    }

    override fun onLoaded(data: PodcastData, type: PodcastType) {
        (primary as PodcastViewModel)
            .uiState.setValue(
                PodcastLoaded(
                    data
                )
            )
    }

    override fun onQueueError(error: Throwable, podcastId: String, type: PodcastType) {
        (secondary as PodcastCallback).onError(error, type)
    }

    override fun onError(error: Throwable, type: PodcastType) {
        (primary as PodcastViewModel)
            .uiState.setValue(PodcastFailed())
    }
}
