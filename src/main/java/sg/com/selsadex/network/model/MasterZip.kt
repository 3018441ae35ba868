/*
 * Holds a checksum, filename and URL from JSON; any missing key defaults to an empty string.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterZip(
    @Json(name = "checksum")
    val checksum: String = "",

    @Json(name = "filename")
    val filename: String = "",

    @Json(name = "url")
    val url: String = ""
)
