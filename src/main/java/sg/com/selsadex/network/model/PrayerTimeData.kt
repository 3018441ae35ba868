/*
 * One named prayer time with its timestamp string; both default to empty.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrayerTimeData(
    @Json(name = "name") val name: String = "",
    @Json(name = "timestamp") val timestamp: String = ""
)
