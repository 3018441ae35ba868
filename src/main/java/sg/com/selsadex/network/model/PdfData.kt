/*
 * Holds one page entry: a name and three optional file references, each with a default so a
 * missing JSON key is allowed.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfData(
    @Json(name = "pageName")
    val pageName: String = "",
    @Json(name = "pageSha256")
    val pageData: FileData? = null,
    @Json(name = "thumbnail")
    val thumbnailData: FileData? = null,
    @Json(name = "coverImage")
    val coverImage: FileData? = null
)
