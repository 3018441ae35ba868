package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonClass

/**
 * Response model for article detail.
 *
 * @property code Response status code.
 * @property data Article data.
 * @property message Response message.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(
    val code: Int = 0,
    val data: ArticleDetail = ArticleDetail(),
    val message: String = "",
)
