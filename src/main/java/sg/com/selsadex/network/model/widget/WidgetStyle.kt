/*
 * Widget styling that holds an optional background image URL, null when absent from the JSON.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

@JsonClass(generateAdapter = true)
data class WidgetStyle(
    val backgroundUrl: BackgroundImageUrl? = null
)
