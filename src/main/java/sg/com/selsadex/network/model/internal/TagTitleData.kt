/*
 * JSON model pairing a nullable title, empty by default, with a tag defaulting to TagData().
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagTitleData(
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "tag")
    val tag: TagData = TagData()
)
