package app.cache2

import kotlin.time.Duration as CacheValue
import app.time.TimeProvider
import java.util.LinkedHashMap

/**
 * Mutable state: list ends, a cursor and last update time; entries may be null.
 */
class CacheState(
    entries: LinkedHashMap<Any, Any>?,
    clock: TimeProvider,
) {
    var head: CacheValue? = null
    var tail: CacheValue? = null
    var cursor: CacheValue? = null
    val clock: TimeProvider = clock
    var lastUpdated: CacheValue = CacheValue.ZERO
    val entries: LinkedHashMap<Any, Any>? = entries
}
