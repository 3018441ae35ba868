/*
 * JSON-mapped set of five nullable strings, each defaulting to empty when its key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialData(
    val title: String? = "",
    val description: String? = "",
    val url: String? = "",
    val thumbnail: String? = "",
    val icon: String? = ""
)
