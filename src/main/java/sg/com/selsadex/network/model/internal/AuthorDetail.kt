/*
 * An author reference mapped by Moshi, with a nullable id that defaults to 0 and a nullable name
 * that defaults to empty.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorDetail(
    @field:Json(name = "id")
    val id: Long? = 0,
    @field:Json(name = "name")
    val name: String? = ""
)
