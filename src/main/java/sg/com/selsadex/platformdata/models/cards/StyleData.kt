/*
 * Holds styling values (title, colours, background image URLs, variant, animation and header) with
 * a default on every property, so StyleDataJsonAdapter can build an instance from JSON that omits
 * any of them.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

import sg.com.selsadex.platformdata.models.network.VariantType

@JsonClass(generateAdapter = true)
data class StyleData(
    var title: String = "",
    var backgroundColor: String = "",
    var displayDate: Boolean = true,
    var categoryBackgroundColor: String = "",
    var backgroundImageUrl: String = "",
    var backgroundImageUrlDark: String = "",
    var localHasLineBreak: Boolean = false,
    var variant: VariantType = VariantType.DEFAULT,
    var animation: Animation = Animation(),
    var header: HeaderData = HeaderData(),
)
