/*
 * Holds name, image and description as non-null strings, each defaulting to an empty string when
 * the constructor call omits it.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(

    @Json(name = "name")
    val name: String = "",

    @Json(name = "image")
    val image: String = "",

    @Json(name = "description")
    val description: String = "",
)
