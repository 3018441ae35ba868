/*
 * Two optional image strings, portrait and landscape, each null when absent from JSON.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieImage(
    val portrait: String? = null,
    val landscape: String? = null,
)
