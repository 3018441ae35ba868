/*
 * A date string with its cinemas, where any missing JSON key takes these defaults.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieAvailableDate(
    val date: String = "",
    val cinemas: List<MovieCinema>? = null,
)
