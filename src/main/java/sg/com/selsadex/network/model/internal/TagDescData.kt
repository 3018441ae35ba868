package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a tag description.
 *
 * @property description The description of the tag.
 * @property externalLinkData Data related to any external link associated with the tag.
 */
@JsonClass(generateAdapter = true)
data class TagDescData(
    @Json(name = "description") val description: String = "",
    @Json(name = "externalLinkData") val externalLinkData: ExternalLinkData = ExternalLinkData()
)
