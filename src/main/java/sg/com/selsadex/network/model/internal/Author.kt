/*
 * An author record mapped by Moshi with a generated adapter, in which absent keys take the
 * declared defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key twitterHandler fills the property twitter. id defaults to 0 and every string
 * defaults to empty.
 */
@JsonClass(generateAdapter = true)
data class Author(
    @field:Json(name = "description")
    val description: String? = "",
    @field:Json(name = "designation")
    val designation: String? = "",
    @field:Json(name = "email")
    val email: String? = "",
    @field:Json(name = "id")
    val id: Long = 0,
    @field:Json(name = "location")
    val location: String? = "",
    @field:Json(name = "name")
    val name: String? = "",
    @field:Json(name = "photo")
    val photo: String? = "",
    @field:Json(name = "twitterHandler")
    val twitter: String? = "",
    @field:Json(name = "from")
    val from: String? = ""
)
