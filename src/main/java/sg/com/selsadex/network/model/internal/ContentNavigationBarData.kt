package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing content nav bar data
 * which contains all the required info for the content nav bar
 */
@JsonClass(generateAdapter = true)
data class ContentNavigationBarData(
    @field:Json(name = "title")
    val title: String? = "",

    @field:Json(name = "url")
    val url: String? = "",

    @field:Json(name = "icon")
    val icon: String? = "",

    @field:Json(name = "externalUrl")
    val externalUrl: String? = "",

    @field:Json(name = "display")
    val display: ContentNavigationBarDataDisplay? = null,
)
