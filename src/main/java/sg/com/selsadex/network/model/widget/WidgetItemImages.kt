/*
 * Pairs a required thumbnail string, defaulting empty, with an optional large one.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetItemImages(
    val thumbnail: String = "",
    val large: String? = null,
)
