/*
 * A cinema, its code and its sessions, where the JSON key cinemaCode maps to id and missing keys
 * take empty defaults.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieCinema(
    val cinema: String = "",
    @Json(name = "cinemaCode")
    val id : String = "",
    val sessions: List<MovieSession> = listOf(),
)
