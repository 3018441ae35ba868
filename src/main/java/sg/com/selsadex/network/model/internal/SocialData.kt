/*
 * Five nullable strings, empty by default; SocialDataJsonAdapter applies these defaults when a key
 * is absent.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class SocialData(
    val title: String? = "",
    val description: String? = "",
    val url: String? = "",
    val thumbnail: String? = "",
    val icon: String? = "",
)
