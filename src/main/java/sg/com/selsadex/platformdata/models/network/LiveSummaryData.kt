/*
 * Holds a nullable title, footer and external URL, each defaulting to an empty string when absent
 * from JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSummaryData(
    @Json(name = "title") val title: String? ="",
    @Json(name = "footer") val footer: String? = "",
    @Json(name = "externalUrl") val externalUrl: String? = "",
)
