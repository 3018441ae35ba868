/*
 * Holds a card group's title, card size, item count and alternative sizes, each with a default.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegularItemGroup (
    var sectionGroupTitle : String = "",
    var groupCardSize : CardSizes = CardSizes(),
    var groupItemCount : Int = 1,
    var alternativeGroupCardSizes : List<CardSizes> = emptyList(),
)
