package sg.com.selsadex.dalvovik.domains.enums

/**
 * State of a stored e-paper zip or page download; code is the value kept in the status column.
 * Callers branch on the ordinal, so the order stays: the PDF link screen (DetailDownloadListener) reads 1 as
 * ongoing and 3 as a completed download.
 */
enum class Status(val code: Int) {
    IDLE(0),
    ON_GOING(1),
    FAIL(3),
    COMPLETED(2),
    CONNECTION_ERROR(4),
    UNZIP(5)
}
