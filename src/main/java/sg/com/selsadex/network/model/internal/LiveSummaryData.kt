/*
 * Holds three optional strings, title, footer and externalUrl, each nullable and defaulting to an
 * empty string when not given.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSummaryData(

    @Json(name = "title")
    val title: String? = "",

    @Json(name = "footer")
    val footer: String? = "",

    @Json(name = "externalUrl")
    val externalUrl: String? = "",
)
