package sg.com.selsadex.platform.android.cablecar

import android.content.Context
import app.network3.AesStringCipher
import app.neuron.ApiKeyInterceptor
import app.neuron.NeuronSendRequest
import app.neuron.RequestFactory
import app.time.TimeProvider
import com.squareup.moshi.Moshi
import json.JsonAdapterFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sg.com.selsadex.appbt.di.KoinModules
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.SeamlessLoginLauncher
import sg.com.selsadex.platform.android.cablecar.api.NeuronService
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.AdTrackingLimitedException
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.AdTrackingUnknownException
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UniqueIdGeneratorImpl
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UnknownMobileServicesException
import app.util3.AppUtils
import mapping.compactMap
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID

internal class CableCarImpl(
    private val context: Context,
    val logger: AesStringCipher,
    val koinModules: KoinModules
) {
    private var neuronService: NeuronService? = null
    val requestFactory = RequestFactory()
    val timeProvider = TimeProvider()
    val uniqueIdGenerator = UniqueIdGeneratorImpl(context)
    val seamlessLoginLauncher = SeamlessLoginLauncher()

    var config = CableCarConfig("", "", "", CableCarConfig.BuildType.RELEASE)
    var token: String = ""     // the token for the next request
    /**
     * Stays fixed for the lifetime of this instance.
     */
    var sessionId: String = UUID.randomUUID().toString()           // a random unique key

    // Failures inside launched events are reported to the logger instead of crashing.
    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            logger.apply {
                key = "CableCar"
                log("Failed to send event: ${throwable.message}")
            }
        } + Dispatchers.IO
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
    private fun getNeuronService(): NeuronService {
        // Built once, from the config as it stands at the first send. Later changes to config do
        // not rebuild it. It is only called under the mutex, so two services are never built at
        // once.
        val existingNeuronService = neuronService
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
                .add(JsonAdapterFactory())
                .build()

            val client: Retrofit = builder
                .client(clientBuilder.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            val newNeuronService = client.create(NeuronService::class.java)
            neuronService = newNeuronService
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
     * Generate and send an event using the [Mutex] to ensure that only one event is sent at a time.
     *
     * @param identifierSource the event type, from a list of approved types.
     * @param data a map of the relevant data to be included in the event.
     */
    fun sendEvent(
        identifierSource: CableCarEvent,
        data: LinkedHashMap<String, Any>
    ) {
        // Returns at once. The SupervisorJob keeps one failed event from cancelling the scope or
        // later events.
        scope.launch {
            mutex.withLock {
                // Without an ads-scoped id the event is dropped after logging, and no request is
                // sent.
                val neuronId = adsScopedIdOrError(uniqueIdGenerator) { error ->
                    logger.apply {
                        key = "CableCar"
                        log("Unable to get ads scoped id: ${error.message}")
                    }
                } ?: return@withLock
                // The token is read here, inside the lock, so each request carries the token saved
                // from the previous response. Reading it outside the lock would let queued events
                // reuse a stale one.
                sendRequestAndUpdateToken(identifierSource, getNeuronService(), neuronId, config, token, data)
            }
        }
    }

    /**
     * Send an event request to the Retrofit service, and update the stored token based on the response.
     *
     * @param identifierSource the event type, from a list of approved types.
     * @param service the service to use to send the request.
     * @param neuronId the identifier of this device to use in the request.
     * @param config the configuration providing the app name and the host URL.
     * @param token the existing token to use for making the request.
     * @param data the raw data to be included in the request, including metadata fields.
     */
    private suspend fun sendRequestAndUpdateToken(
        identifierSource: CableCarIdentifierSource,
        service: NeuronService,
        neuronId: String,
        config: CableCarConfig,
        token: String,
        data: Map<String, Any>
    ) {
        // Values are stringified after the split. For example, a data entry "count" to 3 is sent
        // as "count" to "3".
        val (meta, actualData) = data
            .splitMetaData()
            .run { first.toStringValues() to second.toStringValues() }

        val br = mapOf(
            BrowserEvent.EVENT_ID.value to UUID.randomUUID().toString(),
            BrowserEvent.EVENT_TYPE.value to identifierSource.identifier,
            BrowserEvent.EVENT_DATE_TIME.value to AppUtils.formatMillisWithPattern(
                timeProvider.now,
                FormatPattern.NeuronEvent
            ),
            BrowserEvent.DATA.value to actualData,
            BrowserEvent.META.value to meta,
        ).compactMap()

        val body = NeuronSendRequest(neuronId, config.appName, token, br)
        val response = service.send(config.hostUrl, body)
        // A blank token is treated the same as a missing one.
        val newToken = response.token?.takeUnless(String::isBlank)
        when (newToken) {
            // This exception goes to the scope's handler and is logged. The stored token stays as
            // it was, so the next event is sent with it.
            null -> throw IllegalStateException("No token received in response for event = $identifierSource.")
            else -> {
                this.token = newToken
                logger.apply {
                    key = "CableCar"
                    log("Saved new token")
                }
            }
        }
    }
}
