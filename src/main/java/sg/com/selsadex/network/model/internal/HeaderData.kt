/*
 * Holds nullable title, pageName and section values from JSON; every constructor argument must be
 * passed explicitly.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderData(
    @Json(name = "title")
    val title: String?,
    @Json(name = "pageName")
    val pageName: String?,
    @Json(name = "section")
    val section: Section?

)
