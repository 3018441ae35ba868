/*
 * Holds four Lotame profile strings and renders them as text lines.
 */
package app.tracking.lotame

/**
 * Bag of information about the Lotame profile.
 */
data class LotameParams(
    val lotameInt: String,
    val lotameTp: String,
    val lotameTpid: String,
    val trackerData: String
) {
    /**
     * The TP, tpid and int lines appear only when lotameTpid is non-blank. trackerData always
     * comes last, and every line ends with a newline.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if (!lotameTpid.isNullOrBlank()) {
            sb.appendLine("TP = ${lotameTp}")
            sb.appendLine("tpid = ${lotameTpid}")
            sb.appendLine("int = ${lotameInt}")
        }
        sb.appendLine("trackerData = ${trackerData}")
        return sb.toString()
    }
}
