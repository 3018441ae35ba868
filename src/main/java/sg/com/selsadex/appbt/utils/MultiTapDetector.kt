package sg.com.selsadex.appbt.utils

/** Runs [action] on every [taps]-th tap that [trackClick] counts. */
class MultiTapDetector(private val action: () -> Any, private val taps: Int) {
    private var count = 0

    fun trackClick() {
        count++
        if (count >= taps) {
            count = 0
            action()
        }
    }
}
