/*
 * Works out a screen view session length from a cache state and reports it as an internal event,
 * carrying the cache entries as payload.
 */
package sg.com.selsadex.platform.android.panoptes

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import app.cache2.CacheState
import sg.com.selsadex.platform.android.panoptes.core.InternalPanoptesEvent
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey

// Sends the screen view session length in whole seconds, skipping incomplete or negative sessions.
internal fun PanoptesImpl.updateScreenViewSession(cache: CacheState) {
    val tail = cache.tail ?: return
    val head = cache.head ?: return
    // For example, tail 30s, head 10s and lastUpdated 5s give 15s, which is sent as 15.
    val session = tail - head - cache.lastUpdated
    if (session >= 0L.seconds) {
        // The session parameter is added last, so it replaces any entry whose key turns into the
        // same string.
        sendEvent(
            name = InternalPanoptesEvent.ScreenViewSessionUpdate,
            data = cache.entries.orEmpty().mapKeys { it.key.toString() } + mapOf(InternalPayloadKey.ScreenViewSessionParameter.key to session.toLong(DurationUnit.SECONDS)),
        )
    }
}
