package sg.com.selsadex.appbt.views.brightcove

import playerbinding.BrightcovePlayerBinding
import io.reactivex.internal.functions.b_2
import kotlin.time.Duration

class BrightCovePlaybackState(
    val brightCovePlayerListener: BrightCoveAnalyticsTracker
) {
    var binding: BrightcovePlayerBinding? = null
    var subscription: b_2? = null
    /**
     * Position where the current seek started. It is null while no seek is pending.
     */
    var seekPosition: Duration? = null
}
