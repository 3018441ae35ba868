package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents file information from the API response.
 */
@JsonClass(generateAdapter = true)
data class FileData(
    @Json(name = "filename")
    val filename: String = "",

    @Json(name = "url")
    val url: String = "",

    @Json(name = "checksum")
    val checksum: String = ""
)
