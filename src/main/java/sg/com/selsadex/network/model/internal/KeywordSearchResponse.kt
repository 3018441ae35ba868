package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object
 */
@JsonClass(generateAdapter = true)
data class KeywordSearchResponse(
    @field:Json(name = "code") val code: Int = 0,
    @field:Json(name = "message") val message: String? = "",
    @field:Json(name = "data") val data: KeywordSearchDetail? = KeywordSearchDetail()
)
