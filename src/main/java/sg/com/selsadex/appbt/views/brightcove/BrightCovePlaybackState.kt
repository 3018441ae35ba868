/*
 * Mutable state the player listeners share: the analytics tracker, the view binding, a holder
 * whose value is cast to the activity, and the pending seek start.
 */
package sg.com.selsadex.appbt.views.brightcove

import playerbinding.BrightcovePlayerBinding
import io.reactivex.internal.functions.ValueHolder
import kotlin.time.Duration

class BrightCovePlaybackState(
    val brightCovePlayerListener: BrightCoveAnalyticsTracker
) {
    var binding: BrightcovePlayerBinding? = null
    var subscription: ValueHolder? = null
    var seekPosition: Duration? = null
}
