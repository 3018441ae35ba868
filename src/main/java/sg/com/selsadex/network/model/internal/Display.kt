package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**This model is used to store information about the article display
 * @param articleMedia - Whether article media is displayed
 * @param comment - Whether comments are displayed
 * @param type - Article type
 * @param brandedContent - Whether branded content is displayed
 * @param sponsoredContent - Whether sponsored content is displayed
 * @param updatedTimestamp - Whether updated timestamp is displayed
 * @param assetType - Asset type*/
@JsonClass(generateAdapter = true)
data class Display(
    @field:Json(name = "articleMedia")
    val articleMedia: Boolean? = false,
    @field:Json(name = "comment")
    val comment: Boolean? = false,
    @field:Json(name = "type")
    val type: String? = "default",
    @field:Json(name = "brandedContent")
    val brandedContent: Boolean? = false,
    @field:Json(name = "sponsoredContent")
    val sponsoredContent: Boolean? = false,
    @field:Json(name = "updatedTimestamp")
    val updatedTimestamp: Boolean? = true,
    @field:Json(name = "asset_type")
    val assetType: String? = null
)
