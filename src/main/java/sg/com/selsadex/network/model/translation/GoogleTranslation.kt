/*
 * Holds one translated string, which must be present and non-null in the JSON.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTranslation(
    @Json(name = "translatedText")
    val translatedText: String
)
