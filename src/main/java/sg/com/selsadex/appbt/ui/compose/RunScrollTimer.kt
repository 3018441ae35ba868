package sg.com.selsadex.appbt.ui.compose

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Counts the counter down once per second and fires onTimeReached when it runs out
suspend fun runScrollTimer(
    timerReached: Ref.BooleanRef,
    counter: Ref.IntRef,
    onTimeReached: () -> Unit
) {
    // Later calls return at once, so onTimeReached fires only once per flag.
    if (timerReached.element) return
    delay(1000L)
    while (true) {
        --counter.element
        // A counter of 3 fires after three seconds. Zero or less still waits one second.
        if (counter.element <= 0) {
            onTimeReached()
            timerReached.element = true
        }
        if (timerReached.element) break
        delay(1000L)
    }
}
