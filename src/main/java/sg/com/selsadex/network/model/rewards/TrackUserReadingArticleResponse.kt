/*
 * Carries the read count and day-streak flag, both non-null after defaults apply.
 */
package sg.com.selsadex.network.model.rewards

data class TrackUserReadingArticleResponse(
    val articlesReadCount: Int,
    val isDayStreakComplete: Boolean
)
