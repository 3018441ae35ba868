package sg.com.selsadex.enum_

/**
 * How a file is compared with a purge condition; value is the code in the worker's input data.
 */
enum class Operator(val value: Int) {
    LESSER_THAN(0),
    GREATER_THAN(1);

    companion object {
        fun codeOf(operator: Operator): Int = operator.value
    }
}
