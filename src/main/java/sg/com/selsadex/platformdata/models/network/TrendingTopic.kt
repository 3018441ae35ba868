/*
 * JSON model whose nullable name and showTrendIcon default to "" and false.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingTopic(
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "showTrendIcon")
    val showTrendIcon: Boolean? = false
)
