/*
 * Holds one streak record parsed from JSON. Every field is nullable, so a missing key or a null
 * value gives null instead of a parse error.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakRecordModel(
    @Json(name = "id") val id: Int?,
    @Json(name = "is_day_streak_complete") val isDayStreakComplete: Boolean?,
    @Json(name = "streak_completion_variant") val streakCompletionVariant: Int?,
    @Json(name = "articles_read_count") val articlesReadCount: Int?,
    @Json(name = "publication") val publication: String?,
    @Json(name = "streak_id") val streakId: String?,
    @Json(name = "streak_start_date") val streakStartDate: String?
)
