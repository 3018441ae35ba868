/*
 * Builds the SDK's object graph in its constructor and wires the parts together. Shared
 * preferences keep a user id created once and the engine's latest query states. A Room database
 * keeps aliases and recorded errors, and Retrofit with the shared Moshi reaches the server.
 * Tracked events flow from ScopedTracker through eventTracker into the query engine. The engine's
 * query-state stream is saved to preferences and fed to the activations provider, whose latest
 * output is published in currentActivations. Engine work is queued on the scheduler the engine
 * returns, while coroutine work runs in an IO scope.
 */
package com.welredor.android

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.room.Room
import arrow.core.None
import arrow.core.Some
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welredor.android.activations.ActivationsProviderImpl
import com.welredor.android.classificationmodels.ClmActivationsProvider
import com.welredor.android.classificationmodels.ClmCohortsProvider
import com.welredor.android.classificationmodels.ClmProvider
import com.welredor.android.classificationmodels.NoOpClmProvider
import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.ClientContext
import com.welredor.android.context.ClientInfo
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.db.WelredorDatabase
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Identification
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.AliasExpiryHandler
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.identity.AliasProvider
import com.welredor.android.internal.errorreporting.ErrorPublisher
import com.welredor.android.internal.errorreporting.ErrorRecorder
import com.welredor.android.internal.errorreporting.ErrorReporterImpl
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.jitter.JitterEndTimeProducer
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.DelayRequestInterceptor
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.QueryStatesImpl
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The audience SDK. Pages tracked here become events of the query engine, which works out from
 * them and the query [script] the segments the user is in; the query states are kept across
 * starts. The segments that the configuration's reactions name are the user's activations, which
 * ad requests carry (ads/AdManagerAdRequestUtils). When the configuration enables classification
 * models, the segment API at [baseUrl] adds its segments; the SDK's errors are kept in its Room
 * database and sent to the errors API at the same address.
 */
class Welredor @JvmOverloads constructor(
    context: Context,
    private val workspaceId: String,
    baseUrl: String,
    script: String,
    configuration: SdkConfiguration = SdkConfiguration(),
    aliasProviders: List<AliasProvider> = emptyList()
) : WelredorSdk {
    private val appContext = context.applicationContext
    /**
     * One clock is handed to every component, so timestamps, alias expiries, jitter and active
     * times all share a source.
     */
    private val currentTimeFunc: () -> Long = System::currentTimeMillis
    private val logger = Logger()
    private val metricTracker = MetricTracker(logger)
    /**
     * SupervisorJob keeps a failing child coroutine, such as the error publisher, from cancelling
     * the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * The first start stores a random UUID, and later starts read it back, so the id lasts as long
     * as these preferences do.
     */
    private val userId: String = preferences.getString(USER_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(USER_ID, it).apply() }
    /**
     * New each time this object is created, unlike the user id.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val clientContext = ClientContext()
    private val configProvider = ConfigProvider(configuration)
    private val debugActionRecorder: DebugActionRecorder = NoOpDebugAction()
    private val database = Room.databaseBuilder(appContext, WelredorDatabase::class.java, DATABASE).build()
    /**
     * Adapters added before KotlinJsonAdapterFactory take precedence for their types. This one
     * Moshi serves Retrofit, the engine and the saved query states.
     */
    private val moshi = Moshi.Builder()
        .add(DateAdapter)
        .add(CRDTStateAdapter)
        .add(QueryStateAdapter)
        .add(QueryStatesAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
    private val queryStatesAdapter = moshi.adapter(QueryStates::class.java)
    private val networkErrorHandler = NetworkErrorHandler(NetworkConnectivityProviderImpl(appContext).isConnected, logger)
    /**
     * Kotlin initializes properties in declaration order, so this must stay above engine, which
     * takes it as an argument.
     */
    private val errorReporter: ErrorReporter = ErrorReporterImpl(
        errorRecorder = ErrorRecorder(database.errorDao(), configProvider, currentTimeFunc),
        userIdProvider = object : UserIdProvider {
            override fun userId() = userId
        },
        scriptProvider = ScriptProvider(script),
        platformProvider = PlatformProviderImpl(appContext),
        appId = appContext.packageName,
        appVersion = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName,
        manufacturer = Build.MANUFACTURER,
        osVersion = Build.VERSION.RELEASE,
        logger = logger,
        coroutineScope = scope,
        currentTimeFunc = currentTimeFunc
    )
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder().addInterceptor(
                DelayRequestInterceptor(lazy { jitterEndTime() }, currentTimeFunc)
            ).build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    private val engine = NativeStateSyncEngine(moshi, Schedulers.single(), errorReporter, logger)
    /**
     * Only the second element of each pair the engine emits is kept: the query states.
     */
    private val queryStates: Observable<QueryStates> = engine.getQueryStatesObservable().map { it.second }

    private val eventTracker = object : ContextualEventTracker {
        override fun track(name: String, properties: EventProperties?, clientInfo: ClientInfo, viewId: ViewId?, type: EventType) {
            // Every event is logged, but server-side events stop here and never reach the local
            // engine.
            logger.i { "Event tracked: $name ${properties ?: ""}" }
            if (type == EventType.SERVER_SIDE) return
            // The event is stamped with the current time, session id and view id; client info and
            // properties are flattened to maps, and null properties become an empty map.
            val event = Event(name, currentTimeFunc(), sessionId, viewId?.value, clientInfo.toMap(), properties?.toMap().orEmpty())
            onEngine("Could not process the event $name") { engine.processEvents(listOf(event)) }
        }
    }

    /**
     * Written from an IO coroutine and read from any thread; Volatile makes each new map visible
     * to readers at once.
     */
    @Volatile
    override var currentActivations: Map<String, List<String>> = emptyMap()
        private set

    init {
        // One scheduled task runs the three steps in order: load the script, restore the saved
        // states, then start for this user and session. An exception in any step skips the rest
        // and is reported once.
        onEngine("Could not start the query engine") {
            engine.create(script)
            engine.updateInternalState(savedQueryStates())
            engine.start(userId, sessionId, emptyMap(), emptySet(), LookalikeData(emptyList()), "{}")
        }
        // Every emission overwrites the saved JSON, which savedQueryStates reads back at the next
        // start.
        queryStates.subscribe { states -> preferences.edit().putString(QUERY_STATES, queryStatesAdapter.toJson(states)).apply() }

        // With classification models disabled, a no-op provider takes its place, so the
        // activations wiring below stays the same.
        val clmProvider = if (configuration.classificationModels.isEnabled) {
            ClmProvider(
                Observable.just(userId),
                configProvider,
                retrofit.create(ClmSegmentationApi::class.java),
                queryStates,
                networkErrorHandler,
                scope
            )
        } else {
            NoOpClmProvider()
        }
        // The same object is cast to both interfaces, so each provider class must implement both
        // or the cast throws ClassCastException.
        val activations = ActivationsProviderImpl(configProvider, clmProvider as ClmCohortsProvider, clmProvider as ClmActivationsProvider, queryStates)
        // collect suspends for as long as the activations stream runs, so currentActivations
        // always holds the latest map.
        scope.launch { activations.activations().collect { currentActivations = it } }
        scope.launch { ErrorPublisher(database.errorDao(), retrofit.create(ErrorsApi::class.java), networkErrorHandler, logger).publish() }

        // Expired aliases are cleared at start. onErrorComplete turns a failure into completion,
        // so a failed cleanup ends quietly instead of reaching RxJava's global error handler.
        AliasExpiryHandler(database.aliasDao(), logger, currentTimeFunc).run().onErrorComplete().subscribe()
        aliasProviders.forEach { provider ->
            provider.errorReporter = errorReporter
            // Each provider's alias stream controls the stored alias of its tag: a value is stored
            // through setIdentity with no priority or expiry, and None deletes it. The coroutine
            // is needed because both calls suspend.
            provider.alias.subscribe { alias ->
                scope.launch {
                    when (alias) {
                        is Some -> setIdentity(listOf(Alias.create(provider.tag, alias.value, null)))
                        is None -> database.aliasDao().delete(provider.tag)
                    }
                }
            }
        }
    }

    /**
     * Starts tracking a page view: its view event now, its engagement when paused, its completion
     * when closed. Each event carries [properties]; the page's [title] and [url] (and the previous
     * page's url as referrer) go with it.
     */
    @JvmOverloads
    fun trackPage(properties: EventProperties? = null, title: String? = null, url: Uri? = null): PageTracker =
        trackApiCall(ApiFunction.TRACK_PAGE) {
            // A fresh id for each page, so events of different page views never share one.
            val viewId = ViewId(UUID.randomUUID().toString())
            clientContext.apply {
                // Must run before setUrl below, which overwrites the url this reads; on the first
                // page it is null.
                setReferrer(clientInfo().url?.let(Uri::parse))
                setViewId(viewId)
                setTitle(title)
                setUrl(url)
            }
            // Each page starts active with no earlier active time. clientInfo() is read after the
            // setters, so the tracker gets this page's title, url, referrer and view id.
            scopedTrackerDefaultCreator(
                Single.just(true),
                "PageView",
                "PageEngagement",
                "PageCompletion",
                clientContext.clientInfo(),
                eventTracker,
                Single.just(0L),
                viewId,
                properties,
                currentTimeFunc
            )
        }

    /**
     * Keeps the user's aliases, each replacing the earlier one of its tag. An alias whose expiry has
     * passed is not kept; the others are deleted when they expire.
     */
    suspend fun setIdentity(aliases: List<Alias>) {
        // Only the tags are logged, not the values; the metric covers just this log call, not the
        // inserts below.
        trackApiCall(ApiFunction.SET_IDENTITY) { logger.i { "Identity set: ${aliases.map { it.tag }}" } }
        aliases.forEach { alias ->
            val expired = alias.expiry?.let { it.time <= currentTimeFunc() } == true
            if (!expired) {
                database.aliasDao().insert(AliasEntity(alias.tag, alias.value, alias.priority, alias.expiry))
            }
            // Reported for kept and expired aliases alike, with the outcome as the last argument.
            debugActionRecorder.onIdentification(
                alias.value,
                alias.tag,
                alias.priority,
                alias.expiry,
                if (expired) Identification.InsertionResult.AlreadyExpired else Identification.InsertionResult.Success
            )
        }
    }

    override fun logger() = logger

    override fun recordGamTargeting(segments: List<String>) {
        // Launched in the IO scope, so the caller doesn't wait for the recorder.
        scope.launch { debugActionRecorder.onAdRequestTargeted("gam", segments) }
    }

    override fun currentUserId() = userId

    override fun workspaceId() = workspaceId

    /**
     * The view id last set by trackPage, or null before any page is tracked.
     */
    override fun viewId() = clientContext.viewId()?.value

    override fun sessionId() = sessionId

    override fun <T> trackApiCall(apiFunction: ApiFunction, block: () -> T): T = metricTracker.trackApiCall(apiFunction, block)

    /** Runs [operation] on the engine's thread; a failure is reported. */
    private fun onEngine(failure: String, operation: () -> Unit) {
        // scheduleDirect queues the task and returns at once. Exceptions are caught inside the
        // task, since the caller has already returned.
        engine.engineScheduler().scheduleDirect {
            try {
                operation()
            } catch (e: Exception) {
                errorReporter.report(failure, e)
            }
        }
    }

    /** The query states kept at the last run; none when there are none or they can't be read. */
    private fun savedQueryStates(): QueryStates = try {
        // Null when nothing was saved or fromJson gives null; a parse failure is reported and also
        // gives null. In each case the elvis below supplies empty states.
        preferences.getString(QUERY_STATES, null)?.let(queryStatesAdapter::fromJson)
    } catch (e: Exception) {
        errorReporter.report("Could not read the saved query states", e)
        null
    } ?: QueryStatesImpl(emptyMap())

    private fun jitterEndTime() = JitterEndTimeProducer(
        configProvider,
        Schedulers.io(),
        errorReporter,
        { maxMs -> if (maxMs > 0) Random.nextLong(maxMs) else 0L },
        currentTimeFunc
    ).getJitterEndTimeInMs()

    /**
     * Renaming any of these loses the stored user id, query states or database of earlier runs.
     */
    private companion object {
        const val PREFERENCES = "welredor"
        const val USER_ID = "user_id"
        const val QUERY_STATES = "query_states"
        const val DATABASE = "welredor.db"
    }
}
