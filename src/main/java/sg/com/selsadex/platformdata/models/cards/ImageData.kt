/*
 * Holds eleven string fields, each defaulting to empty, so a generated Moshi adapter can fill only
 * the keys present in JSON and leave the rest empty.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageData(
        var url: String = "",
        var thumbnail: String = "",
        var medium: String = "",
        var large: String = "",
        var mobLarge: String = "",
        var webLarge: String = "",
        var webXLarge: String = "",
        val rotator: String = "",
        val mobSquare: String = "",
        val mobPortrait: String = "",
        val orientation: String = ""
)
