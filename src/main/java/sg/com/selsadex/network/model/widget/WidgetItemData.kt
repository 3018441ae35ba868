/*
 * Models the payload types a widget item can carry as a sealed hierarchy, so a when over
 * WidgetItemData can be exhaustive. Each data subtype gets a Moshi-generated adapter, and since
 * every constructor parameter has a default, an object missing any key still decodes, falling back
 * to empty strings, empty lists, zero or null.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

sealed class WidgetItemData {

    /**
     * from and to default to new empty entities rather than null, so readers need no null checks;
     * only sponsorLogo may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class CurrencyItem(
        val id: String = "",
        val images: WidgetItemImages = WidgetItemImages(),
        val from: WidgetCurrencyEntity = WidgetCurrencyEntity(),
        val to: WidgetCurrencyEntity = WidgetCurrencyEntity(),
        val rates: List<WidgetCurrencyRate> = emptyList(),
        val sponsorLogo: WidgetSponsorLogo? = null,
    ) : WidgetItemData()

    @JsonClass(generateAdapter = true)
    data class EventItem(
        val id: String = "",
        val title: String = "",
        val teaser: String = "",
        val body: String = "",
        val images: WidgetItemImages = WidgetItemImages(),
        val shareUrl: String = "",
        val externalUrl: String? = null,
    ) : WidgetItemData()

    @JsonClass(generateAdapter = true)
    data class GoldItem(
        val id: String = "",
        val label: String = "",
        val images: WidgetItemImages = WidgetItemImages(),
        val rates: List<WidgetGoldRate> = emptyList(),
        val sponsorLogo: WidgetSponsorLogo? = null,
    ) : WidgetItemData()

    /**
     * A missing timestamp decodes as 0L, not null.
     */
    @JsonClass(generateAdapter = true)
    data class HoroscopeItem(
        val id: String = "",
        val name: String = "",
        val range: String = "",
        val teaser: String = "",
        val details: String = "",
        val images: WidgetItemImages = WidgetItemImages(),
        val timestamp: Long = 0L,
        val shareUrl: String = "",
    ) : WidgetItemData()

    /**
     * Unlike the other items, the picture is a single nullable MovieImage, so an absent one
     * decodes to null instead of an empty WidgetItemImages.
     */
    @JsonClass(generateAdapter = true)
    data class MovieItem(
        val id: String = "",
        val label: String = "",
        val image: MovieImage? = null,
        val rating: String = "",
        val teaser: String = "",
        val availableDates: List<MovieAvailableDate> = emptyList(),
    ) : WidgetItemData()

    @JsonClass(generateAdapter = true)
    data class RemedyItem(
        val id: String = "",
        val title: String = "",
        val teaser: String = "",
        val body: String = "",
        val images: WidgetItemImages = WidgetItemImages(),
        val readingTime: Int = 0,
        val authors: List<WidgetArticleAuthor> = emptyList(),
        val shareUrl: String = "",
    ) : WidgetItemData()

    /**
     * A singleton with no fields and no generated adapter, so it carries no payload.
     */
    object Unknown : WidgetItemData()
}
