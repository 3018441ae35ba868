/*
 * Trend direction read from the JSON strings up, down and neutral, matched through the @Json
 * names.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WidgetTrend {
    @Json(name = "up")
    Up,
    @Json(name = "down")
    Down,
    @Json(name = "neutral")
    Neutral,
}
