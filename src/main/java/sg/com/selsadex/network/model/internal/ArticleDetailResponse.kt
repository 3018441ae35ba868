/*
 * Holds the status code, article detail and message of one reply, with defaults for any key the
 * JSON omits.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(
    @field:Json(name = "code") val code: Int = 0,
    @field:Json(name = "data") val data: ArticleDetail? = ArticleDetail(),
    @field:Json(name = "message") val message: String? = ""
)
