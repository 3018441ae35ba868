/*
 * Fetches the Neuron host URL and API key from sources injected by Koin. When both are non-blank,
 * it configures a Panoptes handle to send to Neuron, and dependencies are resolved lazily on first
 * use.
 */
package sg.com.selsadex.appbt.domains

import flagpole.getLowerCaseName
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarBaseUrlSource
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigClient
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl

class PanoptesInitializer : KoinComponent {

    private val remoteConfig: CableCarBaseUrlSource by inject()
    private val neuronInterceptor: ApiKeyProvider by inject(named("neuron"))
    internal val sessionLazy: Lazy<PanoptesHandle> = inject()
    private val configLazy: RemoteConfigClient by inject()
    /**
     * Resolved once, on first read, from a Boolean registered in Koin under the flag's lower-case
     * name.
     */
    internal val sendNeuronEnabled: Boolean by lazy { get<Boolean>(named(AppBooleanFlag.ENABLE_SEND_NEURON.getLowerCaseName())) }

    private var initialized = false

    /**
     * SupervisorJob keeps one failing child from cancelling the others in this scope.
     */
    internal val coroutineScope = CoroutineScope(
        SupervisorJob() + CoroutineExceptionHandler { _, _ -> } + Dispatchers.Default
    )

    suspend fun initializeAndConfigureNeuron(handle: PanoptesHandle) {
        // A blank URL counts as missing, and either case stops setup before the API key is
        // fetched.
        val hostUrl = remoteConfig.getBaseUrl().takeIf { it.isNotBlank() }

        if (hostUrl == null) {
            Logger.error("Failed to fetch host url for Neuron.")
            return
        }
        Logger.info("CableCar hostUrl: $hostUrl")

        val apiKey = neuronInterceptor.fetchApiKey().takeIf { it.isNotBlank() }

        if (apiKey == null) {
            Logger.error("Failed to fetch api key for Neuron.")
            return
        }

        Logger.info("CableCar apiKey: [redacted]")
        // Set only once both values are present. The handle is then cast to PanoptesImpl, which
        // throws for any other implementation, and configured through kind 0 of
        // NeuronConfigFunction.
        initialized = true

        (handle as PanoptesImpl).configure(
            { config -> NeuronConfigFunction(apiKey, hostUrl, 0).invoke(config) }
        )
    }
}
