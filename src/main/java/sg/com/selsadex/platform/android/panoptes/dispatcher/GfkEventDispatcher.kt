/*
 * Sends GfK impressions through an S2SAgent built from the GfK section of the Panoptes config.
 * setListener must run with a config carrying gfkConfig before dispatchWithParams, which otherwise
 * fails its first require, and the agent is rebuilt only when that section changes. Dispatch
 * accepts only the event name default with a UserSubscriptionType under the subscriber key, and
 * sends the mapped status as the only parameter.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import app.config3.GfkConfig
import app.config3.PanoptesConfig
import logging.DebugLogger
import com.cyvinex.s2s.s2sagent.S2SAgent
import app.config3.GfkConfig.UserSubscriptionType
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

internal class GfkEventDispatcher(private val context: Context, private val logger: DebugLogger) :
    PanoptesDispatcher {

    companion object {}

    /**
     * Always null, so each fallback to it leaves the agent null.
     */
    private val defaultAgent: S2SAgent? = null
    private var agent: S2SAgent? = null
    private var currentConfig: GfkConfig? = null

    /**
     * Delegates to the interface's default implementation.
     */
    override suspend fun handleAction(action: PanoptesAction) = super.handleAction(action)

    override suspend fun dispatchWithParams(
        event: String,
        params: LinkedHashMap<String, Any>,
    ) {
        // Copied to a local so the null check smart-casts it for the impression call.
        val currentAgent = agent

        require(currentAgent != null) {
            """
            Gfk config is not set. Skipping dispatch of Gfk event: 
            $event with payload: $params
            """.trimIndent()
        }

        require(value = event == "default") {
            """
            Failed to dispatch Gfk event: $event with payload: $params. 
            Expected event name to be: default.
            """.trimIndent()
        }

        val subscriptionTypeLiteral = (params["subscriber"] as? UserSubscriptionType) ?: throw IllegalArgumentException(
            """
                Failed to dispatch Gfk event: $event with payload: $params. 
                Expected payload to contain key: subscriber with value of 
                type: UserSubscriptionType.
            """.trimIndent()
        )

        // Unknown and Free both map to 1, Paid to 2 and Premium to 3; a Paid subscriber is sent as
        // subscriber=2.
        val subscriberStatus = when (subscriptionTypeLiteral) {
            UserSubscriptionType.Unknown -> "1"
            UserSubscriptionType.Free -> "1"
            UserSubscriptionType.Paid -> "2"
            UserSubscriptionType.Premium -> "3"
        }

        val parameter = mapOf("subscriber" to subscriberStatus)

        logger.tag = "Panoptes"
        logger.log("Dispatching Gfk event: $event with payload: $parameter")

        // Send the event with the parameter to Gfk
        currentAgent.impression(event, parameter.toMutableMap())
    }

    override fun setListener(config: PanoptesConfig) {
        val dispatcherConfig = config.gfkConfig

        if (dispatcherConfig != null) {
            // An equal config passed again keeps the existing agent instead of building a new one.
            if (currentConfig != dispatcherConfig) {
                logger.tag = "Panoptes"
                logger.log("Updating Gfk config: $dispatcherConfig")

                currentConfig = dispatcherConfig
                agent = defaultAgent ?: S2SAgent(
                    dispatcherConfig.configUrl,
                    dispatcherConfig.mediaId,
                    context,
                )
            } else {
                agent = agent ?: defaultAgent
            }
        } else {
            // With no GfK section the agent is cleared, so later dispatches fail the first
            // require.
            agent = defaultAgent
        }
    }

    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
}
