package sg.com.selsadex.platform.android.panoptes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction
import sg.com.selsadex.platform.android.panoptes.dispatcher.EventDispatcherRegistry

/**
 * Adds the values Panoptes gets from the services themselves to every payload: the pseudo user id
 * of Google Analytics, when it is a destination. Google Analytics is asked once; the first event
 * waits for its answer at most [FIRST_WAIT_MS] and later ones not at all (without Play services the
 * answer never comes), so no event is held up behind it.
 */
internal class PayloadEnhancer(private val registry: EventDispatcherRegistry) {
    private var pseudoUserId: Deferred<Any?>? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun enhance(payload: Map<String, Any?>): Map<String, Any?> {
        if (AnalyticsServiceType.GoogleAnalytics !in registry.dispatchers) return payload
        val answer = pseudoUserId
        val id = if (answer == null) {
            val asked = CoroutineScope(Dispatchers.IO).async {
                runCatching { registry.handleAction(PanoptesAction.GetPseudoUserId, AnalyticsServiceType.GoogleAnalytics) }.getOrNull()
            }
            pseudoUserId = asked
            withTimeoutOrNull(FIRST_WAIT_MS) { asked.await() }
        } else {
            answer.takeIf { it.isCompleted }?.getCompleted()
        } ?: return payload
        return payload + (InternalPayloadKey.PseudoUserId.key to id)
    }

    private companion object {
        const val FIRST_WAIT_MS = 2_000L
    }
}
