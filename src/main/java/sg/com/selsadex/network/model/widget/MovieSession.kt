/*
 * The hall and timing strings of a single session, each empty when absent.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieSession(
    val hall: String = "",
    val timing: String = "",
)
