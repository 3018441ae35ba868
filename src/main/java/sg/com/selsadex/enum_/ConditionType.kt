package sg.com.selsadex.enum_

/**
 * What a purge condition compares; value is the code that travels in the worker's input data.
 */
enum class ConditionType(val value: Int) {
    AGE(0),
    SIZE(1),
    FILENAME(2);

    companion object {
        fun codeOf(type: ConditionType): Int = type.value
    }
}
