/*
 * Carries a primary and an alternate key with its base URL, and useAltKey chooses which pair
 * callers receive.
 */
package sg.com.selsadex.network.model.cablecar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NeuronApiKey(
    @Json(name = "apiKey") val apiKey: String = "",
    @Json(name = "baseUrl") val baseUrl: String = "",
    @Json(name = "apiKeyAlt") val apiKeyAlt: String = "",
    @Json(name = "baseUrlAlt") val baseUrlAlt: String = "",
    @Json(name = "useAltKey") val useAltKey: Boolean = false
) {
    /**
     * Both resolve methods read the same flag, so the key and the URL always come from one pair.
     */
    fun resolveKey(): String = if (useAltKey) apiKeyAlt else apiKey
    fun resolveUrl(): String = if (useAltKey) baseUrlAlt else baseUrl
}
