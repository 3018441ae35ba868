package datetime

import android.text.format.DateUtils
import app.time.TimeProvider
import kotlin.time.Duration

/**
 * How long ago [published] (a time since the epoch) was, as the platform words it ("5 minutes
 * ago", "2 hours ago", a date for older times), measured against [clock].
 */
fun getRelativeTimeString(published: Duration, clock: TimeProvider): String =
    DateUtils.getRelativeTimeSpanString(
        published.inWholeMilliseconds,
        clock.now.inWholeMilliseconds,
        DateUtils.MINUTE_IN_MILLIS
    ).toString()
