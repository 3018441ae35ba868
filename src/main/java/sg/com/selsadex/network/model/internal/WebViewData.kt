package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param url - Web url.
 * @param category - Category of the web content.
 */

@JsonClass(generateAdapter = true)
data class WebViewData(
    @field:Json(name = "url") @param:Json(name = "url") val url: String = "",
    @field:Json(name = "category") @param:Json(name = "category") val category: String = ""
)
