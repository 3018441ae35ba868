/*
 * Holds one nullable url, which is empty by default when not supplied.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebInteractiveData(
    val url: String? = ""
)
