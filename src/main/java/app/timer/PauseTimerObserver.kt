/*
 * Shifts a CacheState's lastUpdated forward by the time spent paused: onPause stores the clock
 * reading in cursor, and onResume adds the elapsed span and clears cursor. Both act only while
 * head is set and tail is null.
 */
package app.timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cache2.CacheState
import io.reactivex.internal.functions.ValueHolder
import kotlin.time.Duration

class PauseTimerObserver(
    val holder: ValueHolder
) : DefaultLifecycleObserver {

    /**
     * Requiring a null cursor keeps the first stamp if onPause runs twice before onResume.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        (holder.value as CacheState?)
            ?.takeIf { it.cursor == null }
            ?.takeIf { it.head != null }
            ?.takeIf { it.tail == null }
            ?.also { it.cursor = it.clock.now }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        (holder.value as CacheState?)
            ?.takeIf { it.head != null }
            ?.takeIf { it.tail == null }
            ?.also { state ->
                state.cursor?.also { cursor ->
                    val diff = state.clock.now - cursor

                    // With cursor 10s and now 13s, diff is 3s, so lastUpdated grows by 3s; a zero
                    // or negative span clears the whole state instead.
                    if (diff > Duration.ZERO) {
                        state.lastUpdated = state.lastUpdated + diff
                        state.cursor = null
                    } else {
                        state.head = null
                        state.tail = null
                        state.cursor = null
                        state.lastUpdated = Duration.ZERO
                    }
                }
            }
    }
}
