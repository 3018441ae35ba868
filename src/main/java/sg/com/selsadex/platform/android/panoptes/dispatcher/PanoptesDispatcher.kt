package sg.com.selsadex.platform.android.panoptes.dispatcher

import app.config3.PanoptesConfig
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

/**
 * Sends the events of one analytics service and answers its actions.
 */
interface PanoptesDispatcher {
    fun onDestroy()

    fun onPause()

    fun onResume()

    /**
     * Answers an action with a value of this dispatcher's service; a dispatcher that supports none
     * throws.
     */
    suspend fun handleAction(action: PanoptesAction): Any? =
        throw IllegalArgumentException("$action is not supported by $this.")

    fun setListener(config: PanoptesConfig)

    suspend fun dispatchWithParams(eventName: String, payload: LinkedHashMap<String, Any>)
}
