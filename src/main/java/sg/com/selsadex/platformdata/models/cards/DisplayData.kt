/*
 * Holds a card's display flags and labels; every property has a default, so any subset of JSON
 * keys can build one.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayData(
    var articleMedia: Boolean = false,
    var comment: Boolean = false,
    var type: String = "default",
    var brandedContent: Boolean = false,
    var sponsoredContent: Boolean = false,
    var assetType: String = ""
)
