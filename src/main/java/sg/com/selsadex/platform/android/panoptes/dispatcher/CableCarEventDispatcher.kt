/*
 * Bridges analytics events to a CableCar client. setListener copies the neuron settings from a
 * PanoptesConfig (API key, app name, host URL and the mapped build type) into the client's config.
 * dispatchWithParams resolves the event name to a CableCarEvent, logs it and sends it with its
 * payload. setListener has to run first for sent events to use those settings, and the lifecycle
 * callbacks do nothing.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import app.config3.PanoptesConfig
import logging.DebugLogger
import sg.com.selsadex.platform.android.cablecar.CableCarConfig
import sg.com.selsadex.platform.android.cablecar.CableCarEvent
import sg.com.selsadex.platform.android.cablecar.CableCarImpl
import app.config3.PanoptesConfig.BuildType
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

internal class CableCarEventDispatcher(
    context: Context,
    private val logger: DebugLogger,
) : PanoptesDispatcher {
    private val logTag = "Panoptes"
    private val cableCarClient = CableCarImpl(context, logger)

    override fun setListener(config: PanoptesConfig) {
        // When neuronConfig is null this call changes nothing, and the client keeps whatever
        // config it already had.
        config.neuronConfig?.let {
            val buildType = when (config.buildType) {
                BuildType.DEBUG -> CableCarConfig.BuildType.DEBUG
                BuildType.RELEASE -> CableCarConfig.BuildType.RELEASE
            }
            val cableCarConfig = CableCarConfig(
                apiKey = it.apiKey,
                appName = it.appName,
                hostUrl = it.hostUrl,
                buildType = buildType,
            )
            cableCarClient.config = cableCarConfig
            // cachedApi is reset to null every time a new config is set, so nothing cached under
            // the earlier config stays on the client.
            cableCarClient.cachedApi = null
        }
    }

    override suspend fun handleAction(action: PanoptesAction): Any? {
        return super.handleAction(action)
    }

    override suspend fun dispatchWithParams(eventName: String, payload: LinkedHashMap<String, Any>) {
        // The name must equal an enum constant's name exactly, case included; an unknown name
        // throws before anything is logged or sent.
        val cableCardEvent = CableCarEvent.entries.firstOrNull { it.name == eventName }
            ?: throw IllegalArgumentException("Event $eventName is not supported by CableCar.")

        logger.tag = logTag
        logger.log("Dispatching Neuron event: ${cableCardEvent.toDescription()} with payload: $payload")
        cableCarClient.sendEvent(cableCardEvent, payload)
    }

    override fun onPause() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }
}
