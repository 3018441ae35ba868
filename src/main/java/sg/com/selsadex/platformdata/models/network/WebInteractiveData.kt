/*
 * Holds one nullable url, which is empty when the JSON omits it.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebInteractiveData(
    val url: String? = ""
)
