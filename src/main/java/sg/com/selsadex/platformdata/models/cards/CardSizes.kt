/*
 * Holds regular and compact size strings, both defaulting to empty, with a Moshi-generated JSON
 * adapter.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSizes(
    var regular: String = "",
    var compact: String = ""
)
