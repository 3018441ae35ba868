package sg.com.selsadex.enum_

/**
 * Unit of an age condition; value is the code in the worker's input data.
 */
enum class AgeUnit(val value: Int) {
    MONTHS(0),
    WEEKS(1),
    DAYS(2),
    HOURS(3),
    MINUTES(4),
    SECONDS(5);

    companion object {
        fun codeOf(unit: AgeUnit): Int = unit.value
    }
}
