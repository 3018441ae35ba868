/*
 * Bundles mutable cache timing state with its entries and clock: head, tail and cursor start null,
 * lastUpdated starts at Duration.ZERO, and entries may be null.
 */
package app.cache2

import kotlin.time.Duration
import app.time.TimeProvider
import java.util.LinkedHashMap

class CacheState(
    entries: LinkedHashMap<Any, Any>?,
    clock: TimeProvider,
) {
    var head: Duration? = null
    var tail: Duration? = null
    var cursor: Duration? = null
    val clock: TimeProvider = clock
    var lastUpdated: Duration = Duration.ZERO
    val entries: LinkedHashMap<Any, Any>? = entries
}
