package sg.com.selsadex.appbt.views.brightcove

import playerbinding.BrightcovePlayerBinding as ListItemBinding
import io.reactivex.internal.functions.b_2
import kotlin.time.Duration

class BrightCovePlaybackState(
    val brightCovePlayerListener: BrightCoveAnalyticsTracker
) {
    var binding: ListItemBinding? = null
    var subscription: b_2? = null
    /**
     * Position where the current seek started. It is null while no seek is pending.
     */
    var seekPosition: Duration? = null
}
