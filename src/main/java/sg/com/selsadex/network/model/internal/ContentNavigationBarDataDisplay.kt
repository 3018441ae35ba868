package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class that represent the display attribute of [ContentNavigationBarData]
 */
@JsonClass(generateAdapter = true)
data class ContentNavigationBarDataDisplay(
    @field:Json(name = "type")
    val type: String? = ""
)
