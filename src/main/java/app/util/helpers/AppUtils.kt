package app.util.helpers

/**
 * The app's shared helpers.
 */
object AppUtils {
    /** A size or index widened to a Long; a negative one is refused. */
    @JvmStatic
    fun packIntToLong(value: Int): Long {
        require(value >= 0) { "Negative value $value" }
        return value.toLong()
    }
}
