package sg.com.selsadex.platform.android.epaper.ui

import java.util.Date

/** Default no-op date callback. */
object TileViewScreenLambda2 : Function1<Date, Unit> {
    /**
     * Ignores the date, so it can be passed wherever a date callback is required.
     */
    override fun invoke(p1: Date) {
    }
}
