/*
 * Reports the current wall-clock time, read afresh on each access, as a Duration since the Unix
 * epoch.
 */
package app.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class TimeProvider {
    val now: Duration
        get() = System.currentTimeMillis().milliseconds
}
