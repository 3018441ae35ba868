/*
 * A trending topic's name, with a flag for showing its trend icon.
 */
package app.models.tm

data class TrendingTopic(
    val name: String,
    val showTrendIcon: Boolean
)
