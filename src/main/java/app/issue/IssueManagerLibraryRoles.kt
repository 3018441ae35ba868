// The roles of the merged IssueManager that are copies of library internals, kept here out of the
// build (README, "What stays out"): Huawei GRS's request controller and its service URL parsing
// (mode 10), Glide's active resources (mode 1), Compose's fling decay (the DecaySpecHolder
// constructor) and kotlin-reflect's annotation argument visitor. The libraries use their own.
package app.issue

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import shared.CacheBundle
import java.io.File
import java.lang.ref.ReferenceQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.N_2
import common.PathBuilder
import io.reactivex.functions.Function
import io.reactivex.r_2
import json.MoshiSetup
import pdf.PdfMapper
import pdfrequest.PdfRequest
import repository.PublicationRepository
import sg.com.selsadex.network.model.PdfBundle
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection
import sg.com.selsadex.dalvovik.models.PublicationPaper
import java.io.FileInputStream
import java.io.InputStreamReader
import androidx.compose.animation.C_2
import androidx.compose.animation.D_2
import androidx.compose.animation.E_2
import animation.DecaySpecHolder
import com.huawei.hms.framework.common.ExecutorsUtils
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.common.NetworkUtil
import com.huawei.hms.framework.common.StringUtils
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import common.ValueList
import grsblock.BlockRegistry
import grsblock.RequestBlock
import grscache.PendingRequest
import grscallback.GrsCallback
import grslocal.LocalConfig
import grsrequest.GrsRequestCall
import grsrequest.GrsResponse
import grsstore.GrsStore
import kotlin.reflect.jvm.internal.impl.load.kotlin.m_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2
import resources.CachedResource
import resources.ReferenceCleaner
import resources.ResourceHandle
import resources.ResourceKey
import resources.ResourceReference
import resources.ResourceThreadFactory
import result.CacheStatus
import symbols.SymbolClassId
import symbols.SymbolName
import tasks.RequestTask

class IssueManagerLibraryRoles : Function<Throwable, Any>, m_2 {
    /**
     * The meaning of each of these four untyped fields depends on which constructor or role built
     * the object, and every use site casts it. For example, issues is a single-thread executor in
     * mode 1, a cached thread pool in mode 10, a DecaySpecHolder in the decay role, and the base
     * info, visitor delegate or repository in the other methods.
     */
    @JvmField
    var issues: Any? = null
    /**
     * In mode 1 this holds the map from keys to weak references, and in mode 10 the pending
     * requests by key. Elsewhere it holds the cache bundle, the parent for isOwnerOf, the
     * PdfRequest in apply, or the delegate that k calls.
     */
    @JvmField
    var issueQueue: Any? = null
    /**
     * In mode 1 this is the ReferenceQueue that collected references land in, and in mode 10 a
     * plain lock object. The decay role uses it as the cached velocity vector, and k uses it as
     * the list that receives values.
     */
    @JvmField
    var listeners: Any? = null
    /**
     * This starts null in every constructor. getTargetValue fills it lazily with its output
     * vector, and the other roles expect it preset to a GrsStore, a date string or a release
     * listener.
     */
    @JvmField
    var state: Any? = null

    /**
     * The parsers below never return null and never throw JSONException: empty input, a missing
     * name or malformed JSON all give an empty map, with a warning logged.
     */
    companion object {
        /**
         * Get service name url from SharedPreferences
         *
         * @param jsonValue result json String
         * @param name      name key
         * @return service name url map
         */
        @JvmStatic
        fun parseServiceUrls(jsonValue: String?, name: String?): HashMap<String?, String?> {
            val serviceNameUrlMap = HashMap<String?, String?>()
            if (TextUtils.isEmpty(jsonValue)) {
                Logger.w("a", "isSpExpire jsonValue from server is null.")
                return serviceNameUrlMap
            }
            try {
                val jsonObjectParent = JSONObject(jsonValue)
                var jsonObject: JSONObject? = null
                // With the has check, an absent name gives an empty map through the null branch
                // below. A present name whose value is not an object throws from getJSONObject and
                // is caught below.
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
                    // Every value is turned into text with toString, so numbers and nested objects
                    // are stored as their JSON text. Unlike the JSONObject overload, this one
                    // keeps empty keys and empty values.
                    serviceNameUrlMap[key] = jsonObject[key].toString()
                }
            } catch (jsonException: JSONException) {
                Logger.w("a", "Method{getServiceNameUrls} query url from SP occur an JSONException: %s", StringUtils.anonymizeMessage(jsonException.message))
            }

            return serviceNameUrlMap
        }

        @JvmStatic
        fun parseServicesUrlsMap(jsonValue: String?): ConcurrentHashMap<String, ConcurrentHashMap<String, String>> {
            // The outer key maps to an inner map of service name to URL. For example,
            // {"k1":{"s":"u"}} gives {k1={s=u}}.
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
                    // getJSONObject throws when an entry is not an object, and the catch ends the
                    // whole loop. Entries parsed before that point stay in the result, and later
                    // ones are dropped.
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

        @JvmStatic
        fun parseServiceUrls(jsonObject: JSONObject): ConcurrentHashMap<String, String> {
            // ConcurrentHashMap accepts no null keys or values, and the checks below also skip
            // empty ones. For example, {"a":"x","b":""} gives {a=x}.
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

    /**
     * Mode 1 holds weakly referenced active resources, mode 10 runs GRS requests.
     */
    constructor(mode: Int) {
        // Mode 1 starts a single cleaner thread that polls the ReferenceQueue in listeners. Mode
        // 10 uses listeners only as a lock object.
        when (mode) {
            1 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(ResourceThreadFactory())
                issueQueue = HashMap<Any?, Any?>()
                listeners = ReferenceQueue<Any>()
                issues = executor
                // All three fields are assigned before the cleaner starts, so the thread sees the
                // queue and map it works on from its first poll.
                executor.execute(ReferenceCleaner(this, 1))
            }
            10 -> {
                // This pool runs the tasks that requestGrsService submits and waits on, and the
                // ones submitSequest fires without waiting. The pending map below lets callers
                // with the same key share one task.
                issues = ExecutorsUtils.newCachedThreadPool("GRS_RequestController-Task")
                issueQueue = ConcurrentHashMap<String, Any>(16)
                // The same object is locked by requestGrsService and removeRequest, so the
                // check-then-insert on the pending map cannot interleave with a removal.
                listeners = Any()
            }
        }
    }

    /**
     * Only issues is set here. getTargetValue and getVelocity create their output vectors in state
     * and listeners on first use.
     */
    constructor(specHolder: DecaySpecHolder) {
        issues = specHolder
    }

    /**
     * This returns true when listeners equals key. Otherwise it asks the object in issueQueue, and
     * so on up the chain, returning false once the chain ends in null. For example, with A
     * pointing to B and B.listeners equal to key, A delegates and gets true.
     */
    fun isOwnerOf(key: kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2): Boolean {
        if (listeners != key) {
            val parent = issueQueue as IssueManagerLibraryRoles?
            if (parent == null || !parent.isOwnerOf(key)) {
                return false
            }
        }
        return true
    }


    @Synchronized
    fun registerResource(key: ResourceKey, value: ResourceHandle?) {
        // The new reference is registered with the queue in listeners, so once its referent is
        // collected the reference is enqueued for the mode 1 cleaner.
        val newWeak = ResourceReference(key, value, listeners as ReferenceQueue<Any>)
        // When a key is registered again, the previous reference loses both its value and its
        // referent. The replaced entry then keeps nothing reachable.
        val old = (issueQueue as HashMap<Any?, Any?>).put(key, newWeak) as ResourceReference?
        if (old != null) {
            old.value = null
            old.clear()
        }
    }

    /**
     * The map removal and the value read happen under the same lock as registerResource. The
     * listener call in state happens after the lock is released. Nothing is passed on when the
     * reference is not cacheable or its value is already null.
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
        // The surviving value is wrapped in a new handle with the same key, and the object in
        // state is passed as its listener.
        val released = ResourceHandle(hot, true, false, resource.key,
                state as com.bumptech.glide.load.engine.b_2)
        (state as com.bumptech.glide.load.engine.b_2).e(resource.key, released)
    }

    /**
     * This reads the URLs for a language from the server cache first, then from the local config.
     * It never returns null, and it reports through cacheStatus which cache state applied.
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
                if (com.bumptech.glide.d_2.O(timestamp)) {
                    val parameter = coil.network.f_2(context, baseInfo)
                    val requestStore = manager.requestStore as GrsStore
                    (manager.controller as IssueManagerLibraryRoles).submitRequest(parameter, null, language, requestStore)
                }
                cacheStatus.value = 1
            }
            // A language missing from the cached map gives null here, which falls through to the
            // local config just like an empty cache.
            serviceUrls = cachedUrls[language] as Map<*, *>?
        } else {
            serviceUrls = HashMap<Any?, Any?>()
        }
        if (serviceUrls != null && !serviceUrls.isEmpty()) {
            Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from GRS Server Cache")
            return serviceUrls
        }

        // The local config is looked up by package name, and its result may be null, which the
        // return below turns into an empty map.
        val result = LocalConfig.getInstance(context.getPackageName(), baseInfo)
                .getServiceUrls(context, issueQueue as CacheBundle, issues as GrsBaseInfo, language, false)
        Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from Local JSON File")
        return result ?: HashMap<Any?, Any?>()
    }

    /**
     * This returns null when there is no network or the key is still blocked. Otherwise it returns
     * the response of a shared or newly submitted task, or null when waiting on that task fails.
     */
    fun requestGrsService(fallback: coil.network.f_2, postHeader: String, grsThemesCallback: GrsStore?): GrsResponse? {
        Logger.d("RequestController", "request to server with service name is: " + postHeader)
        val grsParasKey = (fallback.b as GrsBaseInfo).getGrsParasKey(true, true, fallback.c as Context)
        Logger.v("RequestController", "request spUrlKey: $grsParasKey")
        val hitGrsRequestTask: Future<*>

        // The decisions are made under the lock, but the wait on the task happens after it.
        // Callers waiting on a slow request therefore do not hold up others.
        synchronized(listeners!!) {
            if (!NetworkUtil.isNetworkAvailable(fallback.c as Context)) { // No network, nothing to request
                return null
            }

            val hitGrsRequestBean: RequestBlock? = BlockRegistry.get(grsParasKey)
            val pendingRequests = issueQueue as ConcurrentHashMap<String, PendingRequest>
            val hitGrsPostRequest: PendingRequest? = pendingRequests[grsParasKey]
            // For example, a request started at elapsed 1,000,000 ms is reused by a call at
            // 1,200,000, since 200,000 is at most 300,000. A call at 1,400,000 starts a new task.
            if (hitGrsPostRequest != null && SystemClock.elapsedRealtime() - hitGrsPostRequest.startTime <= 300000L) {
                // A request for the same key started within the last five minutes is reused
                hitGrsRequestTask = hitGrsPostRequest.future as Future<*>
            } else {
                // Requests for this key are still blocked
                if (hitGrsRequestBean != null && SystemClock.elapsedRealtime() - hitGrsRequestBean.startTime <= hitGrsRequestBean.duration) {
                    // A block is checked only when no recent request exists, so callers can still
                    // join a request that is already in flight for a blocked key.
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
            // Every caller sharing this future receives the same response object. A cancelled,
            // failed or interrupted wait is logged and yields null.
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
     * A null response gives an empty string. A failed response gives the URL last stored under
     * this key, or an empty string. Only a successful response returns its own result.
     */
    fun fetchGrsUrl(context: Context, name: String): String {
        val baseInfo = issues as GrsBaseInfo
        val fallback = coil.network.f_2(context, baseInfo)
        val grsThemesCallback = state as GrsStore?
        val grsResponse: GrsResponse? = (listeners as IssueManagerLibraryRoles).requestGrsService(fallback, name, grsThemesCallback)

        return if (grsResponse == null) {
            ""
        } else if (grsResponse.isNotSuccess()) {
            ((issueQueue as CacheBundle).urlStore as GrsStore)
                    .getString(baseInfo.getGrsParasKey(true, true, context), "")
        } else {
            grsResponse.result
        }
    }

    /**
     * Unlike requestGrsService, this uses execute: no Future is kept, nothing is recorded in the
     * pending map, and the caller is never blocked.
     */
    fun submitRequest(grsParent: coil.network.f_2?, pool: GrsCallback?, name: String, grsQueryCallBack: GrsStore?) {
        val submitTask = RequestTask(this, grsParent, name, grsQueryCallBack, pool, 1)
        (issues as ExecutorService).execute(submitTask)
    }

    /**
     * This takes the same lock as requestGrsService, so a removal lands either before or after a
     * whole check-and-submit step.
     */
    fun removeRequest(postBackUrl: String?) {
        synchronized(listeners!!) {
            (issueQueue as ConcurrentHashMap<*, *>).remove(postBackUrl)
        }
    }

    /**
     * The output vector is created once from initialValue and overwritten on every call. Callers
     * get the same instance back each time, so they must copy it before calling again.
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
            // For each index, the target is value plus the sign of the velocity times this
            // distance. For example, with value 100, a negative velocity and a distance of 300,
            // the target is 100 - 300 = -200. A zero velocity gives a sign of 0, so the target
            // stays at the value.
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * friction).toFloat()
            targetVector.e(Math.signum(velocity) * distance + value, index)
        }
        return state as androidx.compose.animation.core.m_2
    }

    /**
     * Like getTargetValue, this reuses one output vector, kept in listeners, across calls.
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
            // For example, 50,000,000 ns becomes 50 ms, and against a duration of 200 ms the
            // fraction passed on is 0.25. A duration of 0 or less passes 1.0 instead.
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo: C_2 = (specHolder.spec as D_2).a(velocity)
            val duration = flingInfo.c
            val point = androidx.compose.animation.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            // The sign comes from flingInfo.a, not from the input velocity. Dividing by the
            // duration in milliseconds and multiplying by 1000 turns the result into a rate per
            // second.
            velocityVector.e(Math.signum(flingInfo.a) * point.b * flingInfo.b / duration * 1000.0f, index)
        }
        return listeners as androidx.compose.animation.core.m_2
    }

    /**
     * Every visitor callback except k is passed unchanged to the delegate held in issues.
     */
    override fun A(name: SymbolName?): n_2? {
        return (issues as com.liulishuo.filedownloader.download.c_2).A(name)
    }

    override fun I(name: SymbolName?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {
        (issues as com.liulishuo.filedownloader.download.c_2).I(name, value)
    }

    /**
     * k first forwards to the delegate in issueQueue. It then wraps the one element of state and
     * appends it to the list in listeners, and single throws unless state holds exactly one
     * element.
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

    // The PDF edition fallback (the four-field constructor: issues = the repository, issueQueue = the request,
    // listeners = the publication name, state = the date); nothing builds it: offline.CachedPagesFallback is that role.
    override fun apply(throwable: Throwable): Any {
        // The adapter is built again on each call and decodes detail.json into a PdfBundle.
        val jsonAdapter: JsonAdapter<*> = N_2(MoshiSetup(3)).a(PdfBundle::class.java)
        val request = issueQueue as PdfRequest
        val pdfLocalFolder = PathBuilder.build(request.publicationPath, request.datePath)

        val detailJsonFile = File(pdfLocalFolder, "detail.json")

        var content = ""
        if (detailJsonFile.exists()) {
            // use closes the reader even if reading fails. A missing file leaves content empty.
            content = InputStreamReader(FileInputStream(detailJsonFile), Charsets.UTF_8).use { it.readText() }
        }

        // Both an empty file and a null decode take the error branch below.
        val pdfBundle = if (content.isEmpty()) null else jsonAdapter.fromJson(content) as PdfBundle?

        return if (pdfBundle != null) {
            val publication = PdfMapper.toPublications(pdfBundle)
            val publicationName = listeners as String
            val date = state as String

            // The repository is loaded with the decoded publication for the stored name and date,
            // and c() on its result is used as the paper list.
            val list = (issues as PublicationRepository).load(publicationName, date, publication).c() as List<PublicationPaper>

            for (paper in list) {
                // Only papers matching both the stored name and date have their thumbnail targets
                // rewritten. All papers are still emitted.
                if ((paper.publication == publicationName) && (paper.date == date)) {
                    for (section in paper.listSection as Iterable<PageSection>) {
                        for (pageData: PageData in section.listPdf) {
                            val thumbnailData: Data? = pageData.thumbnailData
                            if (thumbnailData != null) {
                                // Thumbnails are directed into the same edition folder that
                                // detail.json was read from, each under its own file name.
                                thumbnailData.download.folderPath = PathBuilder.build(request.publicationPath, request.datePath)
                                thumbnailData.download.filename = thumbnailData.filename
                            }
                        }
                    }
                }
            }

            // The local list is emitted in place of the failed source.
            r_2.just(list)
        } else {
            // With no usable local copy, the original error is passed on unchanged.
            r_2.error<Any>(throwable)
        }
    }
}
