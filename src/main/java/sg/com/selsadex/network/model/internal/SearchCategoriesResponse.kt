/*
 * Moshi-mapped response with a code, message and lists of Section and TrendingTopic items; absent
 * fields default to 0, empty string or empty lists.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCategoriesResponse (
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String? = "",
    @Json(name = "popularCategories") val popularCategories: List<Section>? = listOf(),
    @Json(name = "trendingTopics") val trendingTopics: List<TrendingTopic>? = listOf()
)
