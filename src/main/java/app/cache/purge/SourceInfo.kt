/*
 * Identifies the purge target by its directory and its file name.
 */
package app.cache.purge

data class SourceInfo(
    val directory: String = "",
    val filename: String = ""
)
