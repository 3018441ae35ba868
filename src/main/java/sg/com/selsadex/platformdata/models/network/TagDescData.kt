/*
 * Network model pairing a description string with an ExternalLinkData object, both defaulted when
 * absent from the JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDescData (
    @Json(name = "description") val description: String = "",
    @Json(name = "externalLinkData") val externalLinkData: ExternalLinkData = ExternalLinkData()
)
