/*
 * Holds three strings that default to empty, so missing JSON keys become empty strings.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
        var name: String = "",
        var image: String = "",
        var description: String = ""
)
