/*
 * Describes one card as read from JSON, with each property bound to its JSON key; CardsJsonAdapter
 * maps objects to and from this class by those keys.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only when a key is absent from the JSON; an explicit JSON null still gives null
 * for the nullable properties.
 */
@JsonClass(generateAdapter = true)
data class Cards(
    @field:Json(name = "cardHash")
    val cardId: String?="",
    @field:Json(name = "cardType")
    val cardType: String? = "",
    @field:Json(name = "style")
    val style: Style? = null,
    @field:Json(name = "cardSizes")
    val cardSizes: CardSizes? = null,
    @field:Json(name = "items")
    val items: List<CardItem>? = emptyList(),
    @field:Json(name = "cardTitle")
    val cardTitle: String= "",
    @field:Json(name = "cardHeader")
    val cardHeader: SectionTitleData= SectionTitleData(),
    @field:Json(name = "cardFooter")
    val cardFooter: SectionFooterData= SectionFooterData(),
    @field:Json(name = "showTopLine")
    val showTopLine: Boolean? = false

)
