/*
 * Holds a header title and type, defaulting to empty and STATIC, with a Moshi-generated adapter.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderData(
    val title: String = "",
    val type: HeaderType = HeaderType.STATIC
)
