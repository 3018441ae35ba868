/*
 * Links a translated article ID to its base article ID; both are nullable and default to empty.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Translation(
    @Json(name = "translatedArticleId") val translatedArticleId: String? = "",
    @Json(name = "baseArticleId") val baseArticleId: String? = "",
)
