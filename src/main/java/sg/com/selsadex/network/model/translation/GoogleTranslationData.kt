/*
 * Wraps the list of translations; the list is required but may be empty.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTranslationData(
    @Json(name = "translations")
    val translations: List<GoogleTranslation>
)
