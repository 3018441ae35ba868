/*
 * Response model pairing an optional keyword with its articles; if the articles key is missing,
 * the list is empty.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordStackData (

    @Json(name = "keyword")
    val keywords: Keyword? = null,

    @Json(name = "articles")
    val articles: List<ArticleData> = emptyList()

)
