/*
 * Holds a search categories reply: a numeric code, a message and two lists, each taking its
 * default when its key is absent from the JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCategoriesResponse(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String? = "",
    @Json(name = "popularCategories")
    val popularCategories: List<Section>? = emptyList(),
    @Json(name = "trendingTopics")
    val trendingTopics: List<TrendingTopic>? = emptyList()
)
