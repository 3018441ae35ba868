/*
 * Models a JSON reply with a nullable count and a nullable streak record, each null when absent or
 * null.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackUserReadingArticleServerResponse(
    @Json(name = "count")
    val count: Int?,

    @Json(name = "streakRecord")
    val streakRecord: StreakRecordModel?
)
