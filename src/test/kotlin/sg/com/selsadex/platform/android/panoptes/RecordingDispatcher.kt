/*
 * Test double for a Panoptes dispatcher. Each dispatched event name and payload goes, in order,
 * into a channel that a test reads. With fails set, dispatch throws before anything is recorded. A
 * non-null pseudoUserId is the answer to every action; otherwise the interface's own handleAction
 * answers.
 */
package sg.com.selsadex.platform.android.panoptes

import app.config3.PanoptesConfig
import kotlinx.coroutines.channels.Channel
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction
import sg.com.selsadex.platform.android.panoptes.dispatcher.PanoptesDispatcher

/** An analytics service that records what it is sent; answers the pseudo user id action when given one. */
class RecordingDispatcher(private val pseudoUserId: String? = null, private val fails: Boolean = false) : PanoptesDispatcher {
    /**
     * An unlimited channel never suspends on send, so dispatch returns at once and the test
     * receives the pairs afterwards.
     */
    val sent = Channel<Pair<String, Map<String, Any>>>(Channel.UNLIMITED)
    override fun onDestroy() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun setListener(config: PanoptesConfig) = Unit
    override suspend fun handleAction(action: PanoptesAction): Any? = pseudoUserId ?: super.handleAction(action)
    override suspend fun dispatchWithParams(eventName: String, payload: LinkedHashMap<String, Any>) {
        if (fails) throw IllegalStateException("service down")
        sent.send(eventName to payload)
    }
}
