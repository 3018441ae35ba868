package sg.com.selsadex.platform.android.panoptes.dispatcher

import app.config3.PanoptesConfig
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

/**
 * [ComscoreEventDispatcher] is used to handle the case where
 * a developer has not configured comscore but they send
 * actions related to Panoptes dispatcher to Panoptes.
 */
internal class ComscoreEventDispatcher : PanoptesDispatcher {

    companion object {}

    /**
     * Every action fails, so a caller learns Comscore was never set up instead of getting a null
     * result.
     */
    override suspend fun handleAction(action: PanoptesAction): Any? {
        throw IllegalArgumentException("Did not handle action: $action. Comscore is not initialized.")
    }

    override suspend fun dispatchWithParams(event: String, params: LinkedHashMap<String, Any>) = throw IllegalArgumentException(
        """
            Comscore config is not set. 
            Skipping dispatch of event: $event with payload: $params
            """.trimIndent()
    )

    /**
     * Config and lifecycle hooks do nothing, so this dispatcher keeps failing whatever config
     * arrives.
     */
    override fun setListener(config: PanoptesConfig) = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
}
