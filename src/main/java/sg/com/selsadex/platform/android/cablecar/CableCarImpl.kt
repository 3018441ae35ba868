package sg.com.selsadex.platform.android.cablecar

import android.content.Context
import android.os.Build
import app.neuron.ApiKeyInterceptor
import app.neuron.NeuronSendRequest
import app.time.TimeProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.DebugLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sg.com.selsadex.platform.android.cablecar.api.NeuronService
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.datetime.formatMillisWithPattern
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.AdTrackingLimitedException
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.AdTrackingUnknownException
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UniqueIdGeneratorImpl
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UnknownMobileServicesException
import mapping.compactMap
import util.getAppVersionName
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID

internal class CableCarImpl(
    private val context: Context,
    val logger: DebugLogger,
) {
    /**
     * Built on the first send; cleared when a new config is assigned.
     */
    var cachedApi: NeuronService? = null
    val timeProvider = TimeProvider()
    val uniqueIdGenerator = UniqueIdGeneratorImpl(context)

    var config = CableCarConfig("", "", "", CableCarConfig.BuildType.RELEASE)
    var userId: String = ""     // the token for the next request; blank until a session is started
    var pageViewId: String = ""     // renewed by each screen load
    /**
     * Stays fixed for the lifetime of this instance.
     */
    var sessionId: String = UUID.randomUUID().toString()           // a random unique key

    // Failures inside launched events are reported to the logger instead of crashing. Events start one at a
    // time, so they take the lock in the order they were sent.
    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            logger.apply {
                tag = "CableCar"
                log("Failed to send event: ${throwable.message}")
            }
        } + Dispatchers.IO.limitedParallelism(1)
    )
    /**
     * Serialises sends so token updates happen in order.
     */
    private val mutex = Mutex()

    private suspend fun adsScopedIdOrError(
        generator: UniqueIdGeneratorImpl,
        onError: (Exception) -> Unit
    ): String? {
        // Only these four failures become null. Any other exception propagates to the scope's
        // handler.
        return try {
            generator.generateAdsScopedGuid()
        } catch (e: UnknownMobileServicesException) {
            onError(e)
            null
        } catch (e: AdTrackingLimitedException) {
            onError(e)
            null
        } catch (e: AdTrackingUnknownException) {
            onError(e)
            null
        } catch (e: IOException) {
            onError(e)
            null
        }
    }

    /**
     * Lazily instantiate the [NeuronService] using the current [config].
     */
    private fun buildNeuronService(): NeuronService {
        // Built once, from the config as it stands at the first send. Later changes to config do
        // not rebuild it. It is only called under the mutex, so two services are never built at
        // once.
        val existingNeuronService = cachedApi
        return existingNeuronService ?: {
            val apiKey = config.apiKey
            val isDebug = config.buildType == CableCarConfig.BuildType.DEBUG
            // Retrofit needs a base URL to build, but every call passes its target through @Url
            // instead.
            val builder = Retrofit.Builder().baseUrl("https://www.dummyurl.com/")
            val clientBuilder = OkHttpClient.Builder()

            // As a network interceptor it runs on every request OkHttp actually sends.
            clientBuilder.addNetworkInterceptor(ApiKeyInterceptor(apiKey))

            // Full request and response bodies are logged only in debug builds.
            if (isDebug) {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                clientBuilder.addNetworkInterceptor(logging)
            }

            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val client: Retrofit = builder
                .client(clientBuilder.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            val newNeuronService = client.create(NeuronService::class.java)
            cachedApi = newNeuronService
            newNeuronService
        }()
    }

    // Entries whose key is one of the MetaField values are metadata; the rest is data.
    private fun Map<String, Any>.splitMetaData() =
        MetaField.entries.map { it.value }.let { metaKeys ->
            this.entries.partition { metaKeys.contains(it.key) }
        }

    private fun Iterable<Map.Entry<String, Any>>.toStringValues() =
        this.associate { entry -> entry.key to entry.value.toString() }

    /**
     * Sends an event using the [Mutex] to ensure that only one event is sent at a time. A session is
     * started first while no user id is known.
     *
     * @param event the event type, from a list of approved types.
     * @param eventFields a map of the relevant data to be included in the event.
     */
    fun sendEvent(
        event: CableCarEvent,
        eventFields: Map<String, Any>,
    ) {
        scope.launch {
            // The lock keeps session start, page view id and sends ordered across concurrent calls.
            mutex.withLock {
                // A bad config throws inside the coroutine, not at the caller.
                config.validate()
                val neuronService = buildNeuronService()
                val neuronId = uniqueIdGenerator.generateVendorScopedGuid().id
                if (neuronId.isBlank()) throw IllegalStateException("Neuron ID is blank.")
                // Start a session first when no user id is known yet
                if (userId.isBlank()) {
                    sendRequestAndUpdateToken(
                        event = InternalCableCarEvent.InitSession,
                        neuronService = neuronService,
                        neuronId = neuronId,
                        config = config,
                        userId = "",
                        fields = emptyMap(),
                    )
                }
                // Only a screen load renews the page view id; other events reuse it.
                if (event == CableCarEvent.ScreenLoad) {
                    pageViewId = UUID.randomUUID().toString()
                }

                // Meta fields are added last, so they replace caller fields sharing a key.
                sendRequestAndUpdateToken(
                    event = event,
                    neuronService = neuronService,
                    neuronId = neuronId,
                    config = config,
                    userId = userId,
                    fields =
                        eventFields +
                            buildMap {
                                put(MetaField.PAGE_VIEW_ID.value, pageViewId)
                                put(MetaField.PLATFORM.value, "Android")
                                put(MetaField.OS_VERSION.value, Build.VERSION.SDK_INT)
                                put(MetaField.APP_VERSION.value, getAppVersionName(context))
                                // SUID is optional: an error is logged and the field omitted.
                                adsScopedIdOrError(uniqueIdGenerator) { e ->
                                    logger.tag = "CableCar"
                                    logger.logError(e, "Failed to get SUID.")
                                }?.let {
                                    put(MetaField.SUID.value, it)
                                }
                            },
                )
            }
        }
    }

    /**
     * Send an event request to the Retrofit service, and update the stored token based on the response.
     *
     * @param event the event type, from a list of approved types.
     * @param neuronService the service to use to send the request.
     * @param neuronId the identifier of this device to use in the request.
     * @param config the configuration providing the app name and the host URL.
     * @param userId the existing token to use for making the request.
     * @param fields the raw data to be included in the request, including metadata fields.
     */
    private suspend fun sendRequestAndUpdateToken(
        event: CableCarIdentifierSource,
        neuronService: NeuronService,
        neuronId: String,
        config: CableCarConfig,
        userId: String,
        fields: Map<String, Any>
    ) {
        // Values are stringified after the split. For example, a data entry "count" to 3 is sent
        // as "count" to "3".
        val (meta, actualData) = fields
            .splitMetaData()
            .run { first.toStringValues() to second.toStringValues() }

        val br = mapOf(
            BrowserEvent.EVENT_ID.value to UUID.randomUUID().toString(),
            BrowserEvent.EVENT_TYPE.value to event.identifier,
            BrowserEvent.EVENT_DATE_TIME.value to timeProvider.now.formatMillisWithPattern(
                FormatPattern.NeuronEvent
            ),
            BrowserEvent.DATA.value to actualData,
            BrowserEvent.META.value to meta,
        ).compactMap()

        val body = NeuronSendRequest(browserEvents = listOf(br), neuronId = neuronId, publication = config.appName, token = userId)
        val response = neuronService.send(config.hostUrl, body)
        // A blank token is treated the same as a missing one.
        val newToken = response.token?.takeUnless(String::isBlank)
        when (newToken) {
            // This exception goes to the scope's handler and is logged. The stored token stays as
            // it was, so the next event is sent with it.
            null -> throw IllegalStateException("No token received in response for event = $event.")
            else -> {
                this.userId = newToken
                logger.apply {
                    tag = "CableCar"
                    log("Saved new token")
                }
            }
        }
    }
}
