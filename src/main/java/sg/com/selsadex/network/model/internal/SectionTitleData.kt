/*
 * Section title fields; link and sash default to fresh empty instances when absent, while title
 * defaults to an empty string.
 */
package sg.com.selsadex.network.model.internal

import annotations.FieldMarker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionTitleData(
	@Json(name = "title")
	val title: String? = "",

	@property:FieldMarker
	@Json(name = "hasCategoryListing")
	val hasCategoryListing: Boolean = false,

	@Json(name = "link")
	val link: Link? = Link(),

	@Json(name = "sash")
	val sash: Sash? = Sash()
)
