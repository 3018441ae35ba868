/*
 * Holds a URL and its category, both defaulting to empty strings when absent from the JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewData(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "category")
    val category: String = ""
)
