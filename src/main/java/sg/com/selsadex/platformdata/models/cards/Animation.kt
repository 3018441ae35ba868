/*
 * A Moshi-mapped model with one type string, empty by default.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Animation(
    var type: String = ""
)
