/*
 * Moshi model pairing a host name with its pin strings; both are required.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Certificate(
    val hostName: String,
    val pins: List<String>
)
