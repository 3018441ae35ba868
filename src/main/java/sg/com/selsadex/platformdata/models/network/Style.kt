/*
 * Holds display styling parsed from network JSON, with colours, a title, a date flag, a variant
 * and nested header, animation and background objects, and a default for every property.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this annotation to StyleJsonAdapter, which applies these same defaults when keys
 * are absent.
 */
@JsonClass(generateAdapter = true)
data class Style (
    @Json(name = "backgroundColor") val backgroundColor: String = "",
    @Json(name = "displayDate") val displayDate: Boolean = true,
    @Json(name = "title") val title: String = "",
    @Json(name = "categoryBackgroundColor") val categoryBackgroundColor: String = "",
    @Json(name = "variant") val variant: VariantType = VariantType.DEFAULT,
    @Json(name = "header") val header: Header = Header(),
    @Json(name = "animation") val animation: Animation = Animation(),
    @Json(name = "backgroundUrl") val backgroundUrl: BackgroundImageUrl = BackgroundImageUrl()
)
