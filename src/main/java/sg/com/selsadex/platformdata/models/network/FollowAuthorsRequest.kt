/*
 * JSON request body listing the authors to follow; a missing "authors" key gives an empty list.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowAuthorsRequest(
        @Json(name = "authors") val authors: List<Author> = listOf()
)
