package sg.com.selsadex.platform.android.panoptes

import kotlinx.coroutines.sync.withLock
import analytics.ruleset.EventKey
import analytics.ruleset.Ruleset

// Events are enhanced and sent one at a time under the mutex.
internal suspend fun PanoptesImpl.sendEventLocked(
    ruleset: Ruleset,
    event: EventKey,
    payload: Map<String, Any?>,
) {
    // Mutex is not reentrant, so calling this again from inside the lock deadlocks.
    mutex.withLock {
        val enhancedPayload = payloadEnhancer.enhance(payload)
        sendFilteredEvent(ruleset, event, enhancedPayload)
    }
}
