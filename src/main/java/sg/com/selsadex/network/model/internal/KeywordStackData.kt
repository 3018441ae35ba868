package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This data class holds information about keywords and articles.
 *
 * @property keywords Represents a keyword, containing information about a related keyword.
 * @property articles A list of [ArticleData].
 *
 */
@JsonClass(generateAdapter = true)
data class KeywordStackData(
    @field:Json(name = "keyword")
    val keywords: Keyword? = null,

    @field:Json(name = "articles")
    val articles: List<ArticleData> = listOf<ArticleData>(),
)
