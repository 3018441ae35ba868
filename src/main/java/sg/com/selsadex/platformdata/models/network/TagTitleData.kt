/*
 * Title text paired with a tag, both defaulted, and marked for Moshi's generated adapter.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagTitleData(
    @Json(name = "title") val title: String = "",
    @Json(name = "tag") val tag: TagData = TagData()
)
