/*
 * Holds a trending topic's name and trend-icon flag, both nullable, defaulting to an empty name
 * and false.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingTopic(
	@Json(name = "name")
	val name: String? = "",
	@Json(name = "showTrendIcon")
	val showTrendIcon: Boolean? = false
)
