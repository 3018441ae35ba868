/*
 * Holds one widget item parsed from JSON, with the currency, movie, article and link fields of
 * different item kinds flattened into a single class so that one adapter reads them all.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds the adapter at compile time. Every property is nullable with a null
 * default, so a key missing from the JSON leaves its property null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class WidgetItemDataJson(
    val id: String? = null,
    val label: String? = null,
    val images: WidgetItemImages? = null,

    val rates: List<WidgetRateJson>? = null,
    val sponsorLogo: WidgetSponsorLogo? = null,

    val from: WidgetCurrencyEntity? = null,
    val to: WidgetCurrencyEntity? = null,
    val name: String? = null,
    val range: String? = null,
    val teaser: String? = null,
    val timestamp: Long? = null,

    val filmCode: String? = null,
    val title: String? = null,
    val pictureLink: MovieImage? = null,
    val rating: String? = null,
    val description: String? = null,
    val availableDates: List<MovieAvailableDate>? = null,

    val body: String? = null,
    val readingTime: Int? = null,
    val authors: List<WidgetArticleAuthor>? = null,
    val shareUrl: String? = null,

    val externalUrl: String? = null,

    val details: String? = null
)
