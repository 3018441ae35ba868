/*
 * Top-level translation reply whose required data field holds the list of translations.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTranslationResponse(
    @Json(name = "data")
    val data: GoogleTranslationData
)
