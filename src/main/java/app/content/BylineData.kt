package app.content

/**
 * Every field has a default, so missing timestamps and durations read as zero.
 */
data class BylineData(
    val authors: List<AuthorData> = emptyList(),
    val publishedTimestamp: Long = 0L,
    val lastUpdatedTimestamp: Long = 0L,
    val readTime: Long = 0L,
    val watchTime: Long = 0L,
    val listenTime: Long = 0L
) {
    /** The byline as the feed parsers build it: published and updated times, video or audio length in minutes. */
    constructor(
        authors: List<AuthorData> = emptyList(),
        publishTime: Long = 0L,
        updateTime: Long = 0L,
        durationMins: Long = 0L,
        audioDurationMins: Long = 0L
    ) : this(authors, publishTime, updateTime, 0L, durationMins, audioDurationMins)

    /** The authors' names as one line (the portrait video's byline). */
    val text: String get() = authors.map { it.author }.filter { it.isNotBlank() }.joinToString(", ")
}
