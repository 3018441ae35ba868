package sg.com.selsadex.platform.android.panoptes

import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction
import sg.com.selsadex.platform.android.panoptes.dispatcher.EventDispatcherRegistry

/**
 * Adds the values Panoptes gets from the services themselves to every payload: the pseudo user id
 * of Google Analytics, when it is a destination.
 */
internal class PayloadEnhancer(private val registry: EventDispatcherRegistry) {
    suspend fun enhance(payload: Map<String, Any?>): Map<String, Any?> {
        if (AnalyticsServiceType.GoogleAnalytics !in registry.dispatchers) return payload
        val pseudoUserId = runCatching {
            registry.handleAction(PanoptesAction.GetPseudoUserId, AnalyticsServiceType.GoogleAnalytics)
        }.getOrNull() ?: return payload
        return payload + (InternalPayloadKey.PseudoUserId.key to pseudoUserId)
    }
}
