package sg.com.selsadex.platform.android.epaper.ui

import java.util.Date

/** Default no-op callback taking a date and a string. */
object TileViewScreenLambda3 : Function2<Date, String, Unit> {
    /**
     * Ignores both the date and the string, and returns Unit explicitly.
     */
    override fun invoke(p1: Date, p2: String): Unit {
        return Unit
    }
}
