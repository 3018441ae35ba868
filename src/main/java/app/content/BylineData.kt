package app.content

/**
 * Every field has a default, so missing timestamps and durations read as zero.
 */
data class BylineData(
    val authors: List<Any> = emptyList(),
    val publishedTimestamp: Long = 0L,
    val lastUpdatedTimestamp: Long = 0L,
    val readTime: Long = 0L,
    val watchTime: Long = 0L,
    val listenTime: Long = 0L
)
