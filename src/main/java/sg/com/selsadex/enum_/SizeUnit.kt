package sg.com.selsadex.enum_

/**
 * Unit of a size condition; value is the code in the worker's input data, bytes the size of one
 * unit.
 */
enum class SizeUnit(val value: Int, val bytes: Long) {
    BYTE(0, 1L),
    MEGABYTE(1, 1024L * 1024L);

    companion object {
        fun codeOf(unit: SizeUnit): Int = unit.value
    }
}
