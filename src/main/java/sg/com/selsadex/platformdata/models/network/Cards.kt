/*
 * Describes one card for Moshi's generated adapter: the JSON key "cardHash" fills cardId, and
 * every other key matches its property name. Every property has a default, which is used when its
 * key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cards(

	@Json(name = "cardHash")
	val cardId: String = "",

	@Json(name = "cardType")
	val cardType: String = "",

	@Json(name = "style")
	val style: Style = Style(),

	@Json(name = "cardSizes")
	val cardSizes: CardSizes = CardSizes(),

	@Json(name = "items")
	val items: List<CardItem> = listOf(),

	@Json(name = "cardTitle")
	val cardTitle: String = "",

	@Json(name = "cardHeader")
	val cardHeader: SectionTitleData = SectionTitleData(),

	@Json(name = "cardFooter")
	val cardFooter: SectionFooterData = SectionFooterData(),

	@Json(name = "showTopLine")
	val showTopLine: Boolean = false,
)
